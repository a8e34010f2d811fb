package feedbackmvp;

import presenter.BasePresenter;

/**
 * Presenter of the feedback screen.
 */
public interface FeedBackPresenter extends BasePresenter<FeedBackView> {
}
