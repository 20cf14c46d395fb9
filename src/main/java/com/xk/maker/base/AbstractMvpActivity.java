package com.xk.maker.base;

/**
 * A screen with a presenter: newPresenter() is called before bindViews, initData() starts the
 * presenter and onDestroy stops it.
 */
public abstract class AbstractMvpActivity<P extends BasePresenter> extends AbstractActivity {

    protected P presenter;

    protected abstract P newPresenter();

    @Override
    void beforeBindViews() {
        presenter = newPresenter();
    }

    @Override
    protected void initData() {
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }
}
