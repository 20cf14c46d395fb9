/*
 * Screen where a user signs up for a competition match through a presenter built on
 * MakerDataSourceImpl. The match id from the launching Intent goes to the presenter, which loads
 * the user's details and hands them back to onGetMatchActorInfo for display. The user picks a
 * project category from a dialog and one of two participation forms, and each choice is stored in
 * the presenter. Submit runs the local checks in checkUpdate, then asks the presenter to apply,
 * and the presenter reads the slogan back through getSloganText. The presenter can close the
 * screen through finishActivity.
 */
package com.xk.maker.ui.view.competition.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionApplyUserInfo;
import com.xk.maker.presenter.competition.CompetitionApplyContract;
import com.xk.maker.presenter.competition.CompetitionApplyPresenter;
import com.xk.maker.ui.view.dialog.ItemListSelectorDialog;

import java.util.List;

public class CompetitionMatchApplyActivity extends AbstractMvpActivity<CompetitionApplyContract.Presenter>
        implements CompetitionApplyContract.View {
    @BindView(R.id.et_match_person)
    TextView mMatchPerson;
    @BindView(R.id.et_match_place)
    TextView mMatchPlace;
    @BindView(R.id.et_match_school)
    TextView mMatchSchool;
    @BindView(R.id.et_match_group)
    TextView mMatchGroup;
    @BindView(R.id.tv_choose_match_project)
    TextView mChooseMatchProject;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.et_works_desc)
    EditText mDesc;
    @BindView(R.id.cb_radio_self)
    CheckBox checkSelf;
    @BindView(R.id.tv_radio_self)
    TextView checkSelfText;
    @BindView(R.id.cb_radio_team)
    CheckBox checkTeam;
    @BindView(R.id.tv_radio_team)
    TextView checkTeamText;

    private String mMatchId;

    /**
     * Does nothing for an empty or null id; otherwise it starts the screen for a result under
     * request code 200, which is the code the caller's onActivityResult receives.
     */
    public static void startActivity(AbstractActivity context, String matchComId) {
        if (TextUtils.isEmpty(matchComId))
            return;
        Intent intent = new Intent(context, CompetitionMatchApplyActivity.class);
        intent.putExtra("MATCH_ID", matchComId);
        context.startActivityForResult(intent, 200);
    }

    @Override
    protected CompetitionApplyContract.Presenter newPresenter() {
        return new CompetitionApplyPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_competition_apply_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        // Stored for initData to pass to the presenter; the key must match the one written in
        // startActivity.
        mMatchId = getIntent().getStringExtra("MATCH_ID");
        initToolBar("报名参赛");
        mChooseMatchProject.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                final List<String> list = presenter.getCompetitionProjectList();

                ItemListSelectorDialog.defaultAgent("请选择项目分类", presenter.getCompetitionProjectList(),
                        new ItemListSelectorDialog.onItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The presenter records the chosen index. The label is shown only
                                // when it is non-empty, so a blank entry leaves the previous text
                                // in place.
                                presenter.setMatchProject(position);
                                if (!TextUtils.isEmpty(list.get(position))) {
                                    mChooseMatchProject.setText(list.get(position));
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "ItemListSelectorDialog");
            }
        });
        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                // Only a submission that passes the local checks reaches the presenter.
                if (checkUpdate()) {
                    presenter.onMatchActor();
                }
            }
        });
        // The two check boxes act as a radio pair: checking one unchecks the other, and the match
        // type becomes "1" for self or "2" for team.
        checkSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The other box is unchecked before the type is set, because doing so fires
                    // its listener, which sets the type to "". For example, with self checked,
                    // checking team yields "" and then "2"; in the reverse order the final type
                    // would be "".
                    checkTeam.setChecked(false);
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("1");
                } else {
                    checkSelfText.setTextColor(getResources().getColor(R.color.color_666666));
                    // Unchecking the only checked box leaves the type empty, which checkUpdate
                    // rejects.
                    presenter.setMatchType("");
                }
            }
        });
        checkTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkSelf.setChecked(false);
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_theam));
                    presenter.setMatchType("2");
                } else {
                    checkTeamText.setTextColor(getResources().getColor(R.color.color_666666));
                    presenter.setMatchType("");
                }
            }
        });
    }

    /**
     * Returns true only when a project is chosen, a type is set and the slogan is non-blank after
     * trimming; the first failing check shows its toast and stops.
     */
    private boolean checkUpdate() {
        if (presenter.getProject() == null) {
            showToastMessage("请选择项目分类");
            return false;
        } else if (TextUtils.isEmpty(presenter.getmMatchType())) {
            showToastMessage("请选择参赛形式");
            return false;
        } else if (mDesc.getText().toString().trim().equals("")) {
            showToastMessage("请输入参赛宣言");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        presenter.getMatchActorInfo();
    }

    @Override
    public void onGetMatchActorInfo(CompetitionApplyUserInfo result) {
        CompetitionApplyUserInfo.EntityBean entityBean = result.getEntity();
        // Skips the update when the views are already cleared or the result has no entity; the
        // three place parts are joined with single spaces.
        if (mMatchPerson != null && entityBean != null) {
            mMatchPerson.setText(entityBean.getUserName());
            mMatchPlace.setText(entityBean.getProvinceName() + " " +
                    entityBean.getCityName() + " " + entityBean.getAreaName());
            mMatchSchool.setText(entityBean.getSchoolName());
            mMatchGroup.setText(entityBean.getActorGroup());
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public String getSloganText() {
        // Trimmed, so it matches the blank test applied in checkUpdate.
        return mDesc.getText().toString().trim();
    }
}
