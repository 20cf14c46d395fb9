/*
 * Fetches a user's entry details for one match and submits a sign-up built from them. The expected
 * order is setMatchId and setMatchType, then getMatchActorInfo, whose success callback stores the
 * reply in competitionApplyUserInfo. getCompetitionProjectList, setMatchProject and onMatchActor
 * all read that stored reply and do nothing useful before it arrives. onMatchActor combines the
 * stored region, school and group ids with the chosen project and the view's slogan into one
 * request.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.CompetitionApplyUserInfo;
import com.xk.maker.model.bean.competition.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

public class CompetitionApplyPresenter extends CompetitionApplyContract.Presenter {

    private static final String TAG = CompetitionApplyPresenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    private String mMatchId;
    private String mMatchType;
    /**
     * Project picked through setMatchProject. It stays null until a valid position is chosen, and
     * while null the submission carries an empty project list.
     */
    private CompetitionApplyUserInfo.EntityBean.ProjectListBean project;
    /**
     * Reply from getMatchActorInfo, stored even when its code is not 200.
     */
    private CompetitionApplyUserInfo competitionApplyUserInfo;

    public CompetitionApplyPresenter(CompetitionApplyContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String matchId) {
        mMatchId = matchId;
    }

    @Override
    public void setMatchType(String matchSelf) {
        mMatchType = matchSelf;
    }

    @Override
    public String getmMatchType() {
        return mMatchType;
    }

    @Override
    public CompetitionApplyUserInfo.EntityBean.ProjectListBean getProject() {
        return project;
    }

    @Override
    public List<String> getCompetitionProjectList() {
        // Builds a fresh list on each call, which is empty before actor info arrives. Names keep
        // the server's project order, so list positions match setMatchProject indexes.
        List<String> mProjectList = new ArrayList<>();
        if (competitionApplyUserInfo != null) {
            for (int i = 0; i < competitionApplyUserInfo.getEntity().getProjectList().size(); i++) {
                mProjectList.add(competitionApplyUserInfo.getEntity().getProjectList().get(i).getProjectName());
            }
        }
        return mProjectList;
    }

    @Override
    public void setMatchProject(int position) {
        // With three projects, positions 0 to 2 are accepted, while position 3 fails the size
        // check and leaves project unchanged.
        if (competitionApplyUserInfo != null
                && competitionApplyUserInfo.getEntity().getProjectList().size() > position
                && competitionApplyUserInfo.getEntity().getProjectList().size() != 0) {
            project = competitionApplyUserInfo.getEntity().getProjectList().get(position);
        }
    }

    @Override
    public void onMatchActor() {
        // Without a data source, match id or actor info, nothing is sent and no dialog appears.
        if (mDataSource != null && !TextUtils.isEmpty(mMatchId)
                && competitionApplyUserInfo != null && competitionApplyUserInfo.getEntity() != null) {
            view.showProcessDialog();
            CompetitionApplyUserInfo.EntityBean entityBean = competitionApplyUserInfo.getEntity();
            String provinceId = entityBean.getProvinceId();
            String cityId = entityBean.getCityId();
            String areaId = entityBean.getAreaId();
            String schoolId = entityBean.getSchoolId();
            String actorGroup = entityBean.getActorGroup();
            // actorWay defaults to empty. When the entity's actorWay holds a comma, the match type
            // picks an element: with "a,b", type "1" gives "a", type "2" gives "b", and any other
            // type keeps it empty. Without a comma, the match type itself is sent.
            String actorWay = "";
            if (!TextUtils.isEmpty(entityBean.getActorWay()) && entityBean.getActorWay().contains(",")) {
                String[] actorWays = entityBean.getActorWay().split(",");
                if (mMatchType.equals("1")) {
                    actorWay = actorWays[0];
                } else if (mMatchType.equals("2")) {
                    actorWay = actorWays[1];
                }
            } else {
                actorWay = mMatchType;
            }
            // The slogan is read from the view at submit time rather than stored in the presenter.
            String slogan = view.getSloganText();
            // At most one ProjectInfo is sent, carrying only the chosen project's id.
            List<ProjectInfo> projectList = new ArrayList<ProjectInfo>();
            if (project != null) {
                ProjectInfo info = new ProjectInfo();
                info.projectId = project.getProjectId();
                projectList.add(info);
            }
            mDataSource.onMatchActorOnLine(mMatchId,
                    provinceId,
                    cityId,
                    areaId,
                    schoolId,
                    actorGroup,
                    actorWay,
                    slogan,
                    projectList,
                    new TypeToken<ActionInfo>() {
                    }, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            view.dismissProcessDialog();
                            // Only code 200 closes the screen. Other codes keep it open and show
                            // the server message after a fixed prefix.
                            if (result.getCode() == 200) {
                                view.showToastMessage("提交成功，等待管理员审核");
                                view.finishActivity();
                            } else {
                                view.showToastMessage("提交失败 " + result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // A network failure closes the dialog and shows the message.
                            view.dismissProcessDialog();
                            view.showToastMessage("提交失败 " + msg);
                        }
                    });

        }
    }

    @Override
    public void getMatchActorInfo() {
        // An empty or null match id only shows a toast, while a null data source does nothing at
        // all.
        if (TextUtils.isEmpty(mMatchId)) {
            view.showToastMessage("数据异常");
        } else {
            if (mDataSource != null) {
                view.showProcessDialog();
                mDataSource.getMatchActorInfo(mMatchId,
                        new TypeToken<CompetitionApplyUserInfo>() {
                        }, new NetCallBackListener<CompetitionApplyUserInfo>() {
                            @Override
                            public void onSuccess(int code, CompetitionApplyUserInfo result) {
                                view.dismissProcessDialog();
                                // The reply is stored before the code check, so later getters read
                                // it even when the view was not notified.
                                competitionApplyUserInfo = result;
                                if (result.getCode() == 200) {
                                    view.onGetMatchActorInfo(result);
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                                // A failure only closes the dialog. No toast is shown, and the
                                // stored reply keeps its earlier value.
                                view.dismissProcessDialog();
                            }
                        });
            }
        }
    }


}
