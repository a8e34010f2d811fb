package mvp;

/**
 * A screen driven by a presenter: the progress, failure and toast feedback every screen gives.
 */
public interface MvpView extends MvpView2 {

    void showProgress(String title);

    void showProgressCommit(String title);

    void hideProgress();

    void showNetworkFail();

    void showParseDataFail();

    void showSystemException();

    void showToast(String message);
}
