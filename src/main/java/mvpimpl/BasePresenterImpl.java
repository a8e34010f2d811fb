package mvpimpl;

import com.alritro.repository.base.BaseApplication;

import mvp.MvpView;
import mvp.MvpView2;
import presenter.BasePresenter;

/**
 * Presenter base: holds the attached view and turns a failed request into the view's feedback.
 */
public class BasePresenterImpl<V extends MvpView> implements BasePresenter<V> {

    private V view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(MvpView2 view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public String getText(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    /**
     * A request failed: the progress goes, and the view shows what kind of failure it was
     * (408 or no answer: network; 700: unreadable reply; 500: server error; else the message).
     */
    @Override
    public void onResponse(int requestCode, int errorCode, String errorMessage) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        if (errorCode == 408 || errorCode == 0) {
            view.showNetworkFail();
        } else if (errorCode == 700) {
            view.showParseDataFail();
        } else if (errorCode == 500) {
            view.showSystemException();
        } else {
            view.showToast(errorMessage);
        }
    }
}
