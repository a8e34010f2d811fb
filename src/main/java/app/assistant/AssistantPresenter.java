package app.assistant;

import mvpimpl.BasePresenterImpl;

/**
 * Empty body. All behavior comes from BasePresenterImpl with AssistantMvpView as its view.
 */
public class AssistantPresenter extends BasePresenterImpl<AssistantMvpView> implements AssistantView {

}
