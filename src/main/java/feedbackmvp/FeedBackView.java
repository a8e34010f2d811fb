package feedbackmvp;

import mvp.MvpView;

/**
 * The feedback screen as its presenter sees it: only the common MvpView feedback.
 */
public interface FeedBackView extends MvpView {
}
