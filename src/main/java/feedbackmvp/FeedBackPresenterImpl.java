package feedbackmvp;

import mvpimpl.BasePresenterImpl;

/**
 * Holds the attached feedback view; failed requests reach it through BasePresenterImpl.
 */
public class FeedBackPresenterImpl extends BasePresenterImpl<FeedBackView> implements FeedBackPresenter {
}
