/*
 * Supplies AssistantController instances to the dependency graph. The graph passes six providers
 * to create, and each get call pulls one value from every provider and hands them through
 * newInstance to the controller constructor. The fields hold providers, not instances, so no
 * dependency is resolved until get runs. newInstance lets a caller that already holds the six
 * values build a controller without any provider.
 */
package app.instruction;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.assistant.voice.AnswerDispatcher;
import app.assistant.voice.AsrTextParser;
import app.assistant.voice.AudioChannels;
import app.assistant.voice.InstructParser;
import app.assistant.voice.Player2;
import app.assistant3.AssistantWebSocket;

/**
 * Builds an AssistantController from six providers; its opus and user data members are set
 * afterwards by AssistantControllerInjector.
 */
public final class AssistantControllerFactory implements Factory<AssistantController> {
  /**
   * Kept as providers so that whether each get call receives a fresh or a shared dependency
   * depends on how each provider is bound, not on this class.
   */
  private final Provider<AssistantWebSocket> webSocketProvider;

  private final Provider<InstructParser> instructorProvider;

  private final Provider<AsrTextParser> messageParserProvider;

  private final Provider<AudioChannels> headsetClientProvider;

  private final Provider<Player2> playerProvider;

  private final Provider<AnswerDispatcher> dataDispatcherProvider;

  /**
   * Stores the providers as given, with no null check; a null provider only shows up at get, as a
   * NullPointerException.
   */
  public AssistantControllerFactory(Provider<AssistantWebSocket> webSocketProvider,
      Provider<InstructParser> instructorProvider, Provider<AsrTextParser> messageParserProvider,
      Provider<AudioChannels> headsetClientProvider, Provider<Player2> playerProvider,
      Provider<AnswerDispatcher> dataDispatcherProvider) {
    this.webSocketProvider = webSocketProvider;
    this.instructorProvider = instructorProvider;
    this.messageParserProvider = messageParserProvider;
    this.headsetClientProvider = headsetClientProvider;
    this.playerProvider = playerProvider;
    this.dataDispatcherProvider = dataDispatcherProvider;
  }

  /**
   * Resolves every provider on each call, so each call returns a new controller.
   */
  @Override
  public AssistantController get() {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // parameter order.
    return newInstance(webSocketProvider.get(), instructorProvider.get(), messageParserProvider.get(), headsetClientProvider.get(), playerProvider.get(), dataDispatcherProvider.get());
  }

  /**
   * Static entry point that does nothing beyond the constructor.
   */
  public static AssistantControllerFactory create(Provider<AssistantWebSocket> webSocketProvider,
      Provider<InstructParser> instructorProvider, Provider<AsrTextParser> messageParserProvider,
      Provider<AudioChannels> headsetClientProvider, Provider<Player2> playerProvider,
      Provider<AnswerDispatcher> dataDispatcherProvider) {
    return new AssistantControllerFactory(webSocketProvider, instructorProvider, messageParserProvider, headsetClientProvider, playerProvider, dataDispatcherProvider);
  }

  /**
   * Parameter order must match the AssistantController constructor.
   */
  public static AssistantController newInstance(AssistantWebSocket webSocket,
      InstructParser instructor, AsrTextParser messageParser, AudioChannels headsetClient,
      Player2 player, AnswerDispatcher dataDispatcher) {
    return new AssistantController(webSocket, instructor, messageParser, headsetClient, player, dataDispatcher);
  }
}
