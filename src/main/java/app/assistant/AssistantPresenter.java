package app.assistant;

import presenter.BasePresenter;

/**
 * Empty body. All behavior comes from BasePresenter with AssistantMvpView as its view.
 */
public class AssistantPresenter extends BasePresenter<AssistantMvpView> implements AssistantView {

}
