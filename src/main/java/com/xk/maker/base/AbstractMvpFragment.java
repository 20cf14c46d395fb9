package com.xk.maker.base;

/**
 * A fragment with a presenter: newPresenter() is called before bindViews, initData() starts the
 * presenter and onDestroy stops it.
 */
public abstract class AbstractMvpFragment<P extends BasePresenter> extends AbstractFragment {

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
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }
}
