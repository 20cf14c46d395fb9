/*
 * Shows a searchable list of students from a CompetitionStudentInfo and hands the tapped student
 * to a caller-supplied listener. defaultAgent stores the info and the listener before the dialog
 * is shown. bindViews reads the info, fills the adapter with all of its entries and wires the
 * search box and row taps. Each edit of the name box filters the full entity list again and swaps
 * the adapter's contents, so the stored info stays the unfiltered source while the adapter holds
 * the current matches.
 */
package com.xk.maker.ui.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.adapter.competition.MyStudentListAdapter;
import com.xk.maker.model.bean.competition.CompetitionStudentInfo;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AddPartnerDialog extends BaseDialogFragment {

    @BindView(R.id.et_name)
    EditText mEditName;

    @BindView(R.id.lv_list)
    ListView mSchoolList;
    /**
     * Source of every candidate student, read in bindViews and in each search; bindViews
     * dereferences it without a check, so it must be set before the views are bound.
     */
    public CompetitionStudentInfo mSchoolInfo;

    /**
     * When true, the next text change only resets this flag to false instead of filtering; it
     * starts false, so edits filter unless something sets it first.
     */
    private boolean isUserSelect = false;

    private MyStudentListAdapter mListAdapter;

    public AddPartnerDialog.onAddPartnerListener onAddPartnerListener;

    public void setOnAddPartnerListener(AddPartnerDialog.onAddPartnerListener onAddPartnerListener) {
        this.onAddPartnerListener = onAddPartnerListener;
    }

    public void setCompeTitionStudentInfo(CompetitionStudentInfo compeTitionStudentInfo) {
        this.mSchoolInfo = compeTitionStudentInfo;
    }

    /**
     * Builds the dialog with its listener and student info already set, so bindViews has data to
     * read when the dialog is shown.
     */
    public static AddPartnerDialog defaultAgent(CompetitionStudentInfo result, AddPartnerDialog.onAddPartnerListener listener){
        AddPartnerDialog dialog = new AddPartnerDialog();
        dialog.setOnAddPartnerListener(listener);
        dialog.setCompeTitionStudentInfo(result);
        return dialog;
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_add_partner;
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        ButterKnife.bind(this,view);
        setTitle("添加团队成员");
        setTitleLineVisible(true);
        // Only afterTextChanged acts, so filtering runs once per edit on the final text of the
        // box.
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged",s.toString());
                if(isUserSelect){
                    isUserSelect = false;
                }else{
                    onVagueSearchSchool(s.toString());
                }
            }
        });

        // Builds a separate list holding the same entries, so the adapter starts with every
        // student and does not share the info's own entity list object.
        List<CompetitionStudentInfo.EntityBean> mStudent = new ArrayList<>();
        for(int i = 0; i<mSchoolInfo.getEntity().size();i++){
            CompetitionStudentInfo.EntityBean bean = mSchoolInfo.getEntity().get(i);
            mStudent.add(bean);
        }
        mListAdapter = new MyStudentListAdapter(getContext(), R.layout.item_list, mStudent);
        mListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CompetitionStudentInfo.EntityBean>() {
            @Override
            public void onItemClick(BaseListHolder holder, CompetitionStudentInfo.EntityBean student, int position) {
                // With no listener set, a tap neither reports the student nor closes the dialog.
                if (onAddPartnerListener != null) {
                    onAddPartnerListener.onResult(student);
                    dismiss();
                }
            }
        });

        mSchoolList.setAdapter(mListAdapter);
        disConfirmOrCancelBtn();
    }

    /**
     * Keeps, in their original order, the students whose name contains the query as a
     * case-sensitive substring. For example, with names Lan, Ann and Dan, the query "an" keeps Lan
     * and Dan but not Ann.
     */
    private void onVagueSearchSchool(String s) {

        // With no info set, the list shown is left as it was.
        if(mSchoolInfo != null){
            List<CompetitionStudentInfo.EntityBean> list = mSchoolInfo.getEntity();
            List<CompetitionStudentInfo.EntityBean> mVagueSchoolList = new ArrayList<>();
            Log.e(TAG,"数据列表大小 "+list.size());
            //查询到数据集
            for(int i = 0; i<list.size();i++){
                CompetitionStudentInfo.EntityBean student = list.get(i);
                if(student.getName().contains(s)){
                    mVagueSchoolList.add(student);
                }
            }

            // Searching always starts from the full entity list, so deleting characters widens the
            // results again.
            mListAdapter.replace(mVagueSchoolList);
        }

    }


    /**
     * Callback that receives the student picked from the list.
     */
    public interface onAddPartnerListener {

        void onResult(CompetitionStudentInfo.EntityBean student);
    }
}
