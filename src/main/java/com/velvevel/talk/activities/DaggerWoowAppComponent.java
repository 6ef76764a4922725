/*
 * Builds the object graph as a chain of nested components: one application-wide AppComponentImpl,
 * an ActivityRetainedComponentImpl per retained activity scope, an ActivityComponentImpl per
 * activity, a FragmentComponentImpl per fragment and a ViewModelComponentImpl per view-model
 * creation. Each inner builder is handed the enclosing component objects, so inner bindings read
 * outer providers directly; for example, view models reach the app-wide TicketService and the
 * retained-scope SettingsService. Providers wrapped in DoubleCheck hold one lazily built instance
 * for the life of their component, and every other binding is constructed anew on each request.
 * View models are served to Hilt through a key set and a class-name map that must stay in step.
 */
package com.velvevel.talk.activities;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackActivity;
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel;
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModelName_Factory;
import com.velvevel.talk.new_arch.kt.aftercall.view.feedback.FeedbackFragment;
import com.velvevel.talk.new_arch.kt.aftercall.view.interstitial.InterstitialFragment;
import com.velvevel.talk.new_arch.kt.aftercall.view.rating.RatingFragment;
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackViewModel;
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackViewModelName_Factory;
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialViewModel;
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialViewModelName_Factory;
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingVewModel;
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingViewModelNameFactory;
import com.velvevel.talk.new_arch.kt.di.AdsConfigFactory;
import com.velvevel.talk.new_arch.kt.di.AppServicesModule;
import com.velvevel.talk.new_arch.kt.di.ConnectionManagerFactory;
import com.velvevel.talk.new_arch.kt.di.NetworkLibFactory;
import com.velvevel.talk.new_arch.kt.di.NotificationSettingsModule;
import com.velvevel.talk.new_arch.kt.di.NotificationsUtilsFactory;
import com.velvevel.talk.new_arch.kt.di.ProfileManagerFactory;
import com.velvevel.talk.new_arch.kt.di.UserManagerFactory;
import com.velvevel.talk.new_arch.kt.di.WsDataFactory;
import com.velvevel.talk.new_arch.kt.settings.notifications.NotificationsSettingsActivity;
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.AccountFlagUpdater;
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.SettingsService;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.CompetitionsNotificationsSettingsFragment;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.EarningsNotificationsSettingsFragment;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.MainNotificationsSettingsFragment;
import com.velvevel.talk.new_arch.kt.settings.notifications.view.TournamentsNotificationsSettingsFragment;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.CompetitionsNotificationsViewModel;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.CompetitionsNotificationsViewModelKeyFactory;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.EarningsNotificationsViewModel;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.EarningsNotificationsViewModelKeyFactory;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.MainNotificationsViewModel;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.MainNotificationsViewModelKeyFactory;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModelKeyFactory;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.TournamentNotificationsViewModel;
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.TournamentNotificationsViewModelKeyFactory;
import com.velvevel.talk.new_arch.kt.util.ConnectivityChecker;
import com.velvevel.talk.tournaments.model.repository.TournamentsRepository;
import com.velvevel.talk.tournaments.model.repository.mappers.TournamentMapper;
import com.velvevel.talk.tournaments.utils.NetworkUtils;
import com.velvevel.talk.tournaments.utils.PlayServicesChecker;
import com.velvevel.talk.tournaments.utils.ResourceProvider;
import com.velvevel.talk.tournaments.utils.TimeProviderFactory;
import com.velvevel.talk.tournaments.utils.TournamentModule;
import com.velvevel.talk.tournaments.utils.TournamentShareHelper;
import com.velvevel.talk.tournaments.utils.WebHelper;
import com.velvevel.talk.tournaments.view.TournamentsActivity;
import com.velvevel.talk.tournaments.view.TournamentsFragment;
import com.velvevel.talk.tournaments.view.faq.FaqFragment;
import com.velvevel.talk.tournaments.view.tournament.TournamentFragment;
import com.velvevel.talk.tournaments.view.tournaments_history_list.TournamentsHistoryListFragment;
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragment;
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel;
import com.velvevel.talk.tournaments.viewmodel.TournamentsViewModelClassNameProvider;
import com.velvevel.talk.tournaments.viewmodel.faq.FaqFragmentViewModel;
import com.velvevel.talk.tournaments.viewmodel.faq.FaqFragmentViewModelClassNameProvider;
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel;
import com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModelClassNameProvider;
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel;
import com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModelClassNameProvider;
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListViewModel;
import com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListViewModelClassNameProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The raw Provider casts in getHiltViewModelMap and the unchecked (T) casts in the switching
 * providers need these suppressions.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWoowAppComponent {
  // BaseWoowActivity's component supplier starts here; each call returns a fresh builder, and each
  // build yields an independent graph with its own cached singletons.
  public static DaggerWoowAppComponentBuilder builder() {
    return new DaggerWoowAppComponentBuilder();
  }

  public static final class DaggerWoowAppComponentBuilder {
    /**
     * Required: build throws IllegalStateException while this is still null.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule contextModule;

    /**
     * No method here sets this field, so the first build creates a default AppServicesModule and
     * any later build on the same builder reuses that same module.
     */
    private AppServicesModule appServicesModule;

    private DaggerWoowAppComponentBuilder() {
    }

    public DaggerWoowAppComponentBuilder contextModule(dagger.hilt.android.internal.modules.ApplicationContextModule contextModule) {
      // checkNotNull rejects null right away with a NullPointerException instead of deferring the
      // failure to build.
      this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Checks the required context module, fills in the services module, then constructs the root
     * component, whose constructor only registers lazy providers and builds no dependencies yet.
     */
    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(contextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      if (appServicesModule == null) {
        this.appServicesModule = new AppServicesModule();
      }
      return new AppComponentImpl(contextModule, appServicesModule);
    }
  }

  // Hilt asks this builder for a retained component; each build gets its own
  // NotificationSettingsModule, so the SettingsService cached in one retained component is never
  // shared with another.
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedInjector build() {
      return new ActivityRetainedComponentImpl(appComponent, new NotificationSettingsModule());
    }
  }

  // Builds one ActivityComponentImpl per activity, linking it to the root component and to that
  // activity's retained component so its bindings can reach both scopes.
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity arg0) {
      // Must be called before build; null is rejected here, and skipping the call makes build
      // throw IllegalStateException.
      this.activity = dagger.internal.Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public ActivityInjector build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  // Builds one FragmentComponentImpl per fragment, carrying all three enclosing components so the
  // fragment can resolve its view-model factory through its host activity.
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment arg0) {
      // Same rules as the activity setter: null is rejected here and a missing call fails in
      // build.
      this.fragment = dagger.internal.Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public FragmentInjector build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  // Builds the component that constructs view models; Hilt's factory gets this builder from
  // getHiltInternalFactoryFactory and supplies the SavedStateHandle and ViewModelLifecycle of the
  // view model being created.
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle lifecycleOwner;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle arg0) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle arg0) {
      this.lifecycleOwner = dagger.internal.Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Both inputs are mandatory; if either setter was skipped, build throws
      // IllegalStateException before any view model is created.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, dagger.hilt.android.ViewModelLifecycle.class);
      // A new TournamentModule for each view-model component is what TimeProviderFactory receives
      // when TournamentsListViewModel is built.
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, new TournamentModule(), savedStateHandle, lifecycleOwner);
    }
  }

  // Root component holding app-wide state: the application context module, the services module
  // whose factory methods are called on every request, and two lazily cached singletons, a
  // TicketService and a ResourceProvider.
  private static final class AppComponentImpl extends AppComponent {
    private final AppServicesModule appServicesModule;

    /**
     * Self reference handed to builders and provider factories; as a field initializer it is
     * assigned before the constructor body calls initialize.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    /**
     * The one cached TicketService, shared by the application, MainActivity and the tournament
     * view models.
     */
    private Provider<TicketService> providesTicketManager$app_prodProvider;

    /**
     * Holds the one cached ResourceProvider built from the application context; the repository,
     * the mapper, WebHelper and FeedbackViewModel all read it.
     */
    private Provider<ResourceProvider> eventTrackerProvider;

    private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam,
        AppServicesModule appServicesModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.appServicesModule = appServicesModuleParam;
      // initialize only stores provider factories; nothing is constructed until something first
      // calls get on one of them.
      initialize(applicationContextModuleParam, appServicesModuleParam);

    }

    /**
     * Builds a new repository on every call, never cached; the repository and its mapper both
     * receive the same cached ResourceProvider, so one call reads eventTrackerProvider twice but
     * constructs at most one ResourceProvider.
     */
    private TournamentsRepository createTournamentsRepository() {
      return new TournamentsRepository(eventTrackerProvider.get(), tournamentMapper$app_prod());
    }

    private TournamentMapper tournamentMapper$app_prod() {
      return new TournamentMapper(eventTrackerProvider.get());
    }

    /**
     * Called from BaseWoowActivity.injectIfNeeded, which guards it so it runs once per
     * application.
     */
    @Override
    public void injectApplication(WoowApplication arg0) {
      injectWoowApplication(arg0);
    }

    /**
     * Returns no values, so this component supplies no override for Hilt's fragment getContext
     * behavior.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder tied to this component; Hilt decides when a retained
     * component is built from it.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    private WoowApplication injectWoowApplication(WoowApplication instance) {
      // The first get here constructs the TicketService, its repository and, if not yet built, the
      // ResourceProvider; the same TicketService is later handed to MainActivity and to the
      // tournament view models.
      WoowApplicationInjector.injectTicketManager(instance, providesTicketManager$app_prodProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam,
        final AppServicesModule appServicesModuleParam) {
      // DoubleCheck makes each provider build its value once, on the first get, with thread-safe
      // initialization, and return that value afterwards; ids 1 and 0 select the cases in
      // ProviderFactory.get.
      this.eventTrackerProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory<ResourceProvider>(appComponentImpl, 1));
      this.providesTicketManager$app_prodProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory<TicketService>(appComponentImpl, 0));
    }

    /**
     * One class serves both app-level bindings, choosing what to build by the id fixed in
     * initialize; it constructs a new object on every get, and caching comes only from the
     * DoubleCheck wrapper.
     */
    private static final class ProviderFactory<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      ProviderFactory(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Example: the first get on providesTicketManager$app_prodProvider reaches case 0, which
        // calls createTournamentsRepository, which calls eventTrackerProvider.get and so reaches
        // case 1, once.
        switch (id) {
          case 0: // com.velvevel.talk.tournaments.viewmodel.tickets.TicketService 
          return (T) new TicketService(appComponentImpl.createTournamentsRepository());

          case 1: // com.velvevel.talk.tournaments.utils.ResourceProvider 
          return (T) new ResourceProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          // Only ids 0 and 1 are assigned in initialize, so reaching this means a provider was
          // registered without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-view-model component holding the SavedStateHandle and TournamentModule given to its
  // builder; it exposes fourteen providers, one per view model, through getHiltViewModelMap. None
  // of them is cached, so each get builds a new view model with fresh helpers.
  private static final class ViewModelComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Belongs to the view model being created; FeedbackViewModel, RatingVewModel and
     * TournamentViewModel receive it.
     */
    private final SavedStateHandle savedStateHandle;

    private final TournamentModule tournamentModule;

    private Provider<AfterCallFeedbackViewModel> afterCallFeedbackViewModelProvider;

    private Provider<CompetitionsNotificationsViewModel> competitionsNotificationsViewModelProvider;

    private Provider<EarningsNotificationsViewModel> earningsNotificationsViewModelProvider;

    private Provider<FaqFragmentViewModel> faqFragmentViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<InterstitialViewModel> interstitialViewModelProvider;

    private Provider<MainNotificationsViewModel> mainNotificationsViewModelProvider;

    private Provider<NotificationsSharedViewModel> notificationsSharedViewModelProvider;

    private Provider<RatingVewModel> ratingVewModelProvider;

    private Provider<TournamentNotificationsViewModel> tournamentNotificationsViewModelProvider;

    private Provider<TournamentViewModel> tournamentViewModelProvider;

    private Provider<TournamentsHistoryListViewModel> tournamentsHistoryListViewModelProvider;

    private Provider<TournamentsListViewModel> tournamentsListViewModelProvider;

    private Provider<TournamentsViewModel> tournamentsViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        TournamentModule tournamentModuleParam, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      this.tournamentModule = tournamentModuleParam;
      initialize(tournamentModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The create methods below build a new helper on every call from the application context, so
     * view models built here never share a helper instance, though WebHelper still receives the
     * cached ResourceProvider.
     */
    private NetworkUtils createNetworkUtils() {
      return new NetworkUtils(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
    }

    private WebHelper createWebHelper() {
      return new WebHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.eventTrackerProvider.get());
    }

    /**
     * Builds its own repository and its own WebHelper, separate from the ones handed directly to
     * TournamentViewModel next to it.
     */
    private TournamentShareHelper createTournamentShareHelper() {
      return new TournamentShareHelper(appComponentImpl.createTournamentsRepository(), createWebHelper());
    }

    private PlayServicesChecker createPlayServicesChecker() {
      return new PlayServicesChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
    }

    private ConnectivityChecker createConnectivityChecker() {
      // ConnectionManagerFactory is called on the services module each time a checker is built.
      return new ConnectivityChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), ConnectionManagerFactory.provideConnectionManager(appComponentImpl.appServicesModule));
    }

    /**
     * Maps each view model's fully qualified class name to its provider, and Hilt looks up the
     * class it is creating here; the raw casts widen each typed provider to Provider<ViewModel>,
     * and 14 is a size hint equal to the entry count. Example: the FaqFragmentViewModel key
     * returns the provider with id 3, whose get builds a new FaqFragmentViewModel over a new
     * TournamentsRepository.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return dagger.internal.MapBuilder.<String, Provider<ViewModel>>newMapBuilder(14).put("com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel", ((Provider) afterCallFeedbackViewModelProvider)).put("com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.CompetitionsNotificationsViewModel", ((Provider) competitionsNotificationsViewModelProvider)).put("com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.EarningsNotificationsViewModel", ((Provider) earningsNotificationsViewModelProvider)).put("com.velvevel.talk.tournaments.viewmodel.faq.FaqFragmentViewModel", ((Provider) faqFragmentViewModelProvider)).put("com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialViewModel", ((Provider) interstitialViewModelProvider)).put("com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.MainNotificationsViewModel", ((Provider) mainNotificationsViewModelProvider)).put("com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel", ((Provider) notificationsSharedViewModelProvider)).put("com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingVewModel", ((Provider) ratingVewModelProvider)).put("com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.TournamentNotificationsViewModel", ((Provider) tournamentNotificationsViewModelProvider)).put("com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel", ((Provider) tournamentViewModelProvider)).put("com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel", ((Provider) tournamentsHistoryListViewModelProvider)).put("com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListViewModel", ((Provider) tournamentsListViewModelProvider)).put("com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel", ((Provider) tournamentsViewModelProvider)).build();
    }

    /**
     * Only stores switching providers; no view model is built until Hilt calls get. Each id must
     * match a case in SwitchingProvider.get, so adding a view model means adding a field, the next
     * id here, a case, a map entry and a key in getViewModelKeys.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TournamentModule tournamentModuleParam,
        final SavedStateHandle savedStateHandleParam, final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.afterCallFeedbackViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.competitionsNotificationsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.earningsNotificationsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.faqFragmentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.feedbackViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.interstitialViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.mainNotificationsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.notificationsSharedViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.ratingVewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.tournamentNotificationsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.tournamentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.tournamentsHistoryListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.tournamentsListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.tournamentsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
    }

    /**
     * Constructs the view model selected by id on every get, drawing dependencies from three
     * scopes: root singletons, the retained component's SettingsService, and this component's
     * SavedStateHandle and TournamentModule.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackViewModel 
          // Each case constructs directly; the module factory calls on appServicesModule run on
          // every get, so whether they hand back shared objects is up to those factories.
          return (T) new AfterCallFeedbackViewModel(viewModelComponentImpl.createConnectivityChecker(), UserManagerFactory.provideUserManager(appComponentImpl.appServicesModule), ProfileManagerFactory.provideProfileManager(appComponentImpl.appServicesModule), AdsConfigFactory.provideAdsConfig(appComponentImpl.appServicesModule));

          case 1: // com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.CompetitionsNotificationsViewModel 
          // Cases 1, 2, 6, 7 and 9 read the same cached SettingsService of the retained component,
          // so the notification view models of one activity share its state.
          return (T) new CompetitionsNotificationsViewModel(activityRetainedComponentImpl.provideNotificationsUtils$woow_android_prodProvider.get());

          case 2: // com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.EarningsNotificationsViewModel 
          return (T) new EarningsNotificationsViewModel(activityRetainedComponentImpl.provideNotificationsUtils$woow_android_prodProvider.get());

          case 3: // com.velvevel.talk.tournaments.viewmodel.faq.FaqFragmentViewModel 
          return (T) new FaqFragmentViewModel(appComponentImpl.createTournamentsRepository());

          case 4: // com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback.FeedbackViewModel 
          return (T) new FeedbackViewModel(viewModelComponentImpl.savedStateHandle, viewModelComponentImpl.createConnectivityChecker(), ProfileManagerFactory.provideProfileManager(appComponentImpl.appServicesModule), UserManagerFactory.provideUserManager(appComponentImpl.appServicesModule), appComponentImpl.eventTrackerProvider.get());

          case 5: // com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial.InterstitialViewModel 
          return (T) new InterstitialViewModel(AdsConfigFactory.provideAdsConfig(appComponentImpl.appServicesModule));

          case 6: // com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.MainNotificationsViewModel 
          return (T) new MainNotificationsViewModel(activityRetainedComponentImpl.provideNotificationsUtils$woow_android_prodProvider.get());

          case 7: // com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel 
          return (T) new NotificationsSharedViewModel(activityRetainedComponentImpl.provideNotificationsUtils$woow_android_prodProvider.get(), viewModelComponentImpl.createConnectivityChecker());

          case 8: // com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingVewModel 
          return (T) new RatingVewModel(viewModelComponentImpl.savedStateHandle, AdsConfigFactory.provideAdsConfig(appComponentImpl.appServicesModule));

          case 9: // com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.TournamentNotificationsViewModel 
          return (T) new TournamentNotificationsViewModel(activityRetainedComponentImpl.provideNotificationsUtils$woow_android_prodProvider.get());

          case 10: // com.velvevel.talk.tournaments.viewmodel.tournament.TournamentViewModel 
          // Example: building TournamentViewModel constructs two new TournamentsRepository
          // objects, one passed directly and one inside TournamentShareHelper, and two WebHelpers,
          // while the TicketService and its own repository are the cached app-wide ones.
          return (T) new TournamentViewModel(viewModelComponentImpl.savedStateHandle, appComponentImpl.createTournamentsRepository(), viewModelComponentImpl.createWebHelper(), viewModelComponentImpl.createTournamentShareHelper(), viewModelComponentImpl.createNetworkUtils(), viewModelComponentImpl.createPlayServicesChecker(), appComponentImpl.providesTicketManager$app_prodProvider.get());

          case 11: // com.velvevel.talk.tournaments.viewmodel.tournaments_history_list.TournamentsHistoryListViewModel 
          return (T) new TournamentsHistoryListViewModel(appComponentImpl.createTournamentsRepository());

          case 12: // com.velvevel.talk.tournaments.viewmodel.tournaments_list.TournamentsListViewModel 
          // TimeProviderFactory reads this component's TournamentModule, which
          // ViewModelComponentBuilder creates fresh for each component.
          return (T) new TournamentsListViewModel(appComponentImpl.createTournamentsRepository(), viewModelComponentImpl.createWebHelper(), appComponentImpl.providesTicketManager$app_prodProvider.get(), TimeProviderFactory.provideTimeProvider(viewModelComponentImpl.tournamentModule));

          case 13: // com.velvevel.talk.tournaments.viewmodel.TournamentsViewModel 
          return (T) new TournamentsViewModel(appComponentImpl.createTournamentsRepository(), appComponentImpl.providesTicketManager$app_prodProvider.get(), viewModelComponentImpl.createPlayServicesChecker());

          // Ids 0 to 13 are the only ones assigned in initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-fragment component; its inject methods have empty bodies, so injecting any of these
  // fragments sets no fields, and fragments get their view models through the factory returned by
  // getHiltInternalFactoryFactory.
  private static final class FragmentComponentImpl extends FragmentInjector {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;

    }

    @Override
    public void injectTournamentFragment(TournamentFragment arg0) {
    }

    @Override
    public void inject(TournamentsListFragment arg0) {
    }

    @Override
    public void injectRatingFragment(RatingFragment arg0) {
    }

    @Override
    public void injectTournaments(TournamentsNotificationsSettingsFragment arg0) {
    }

    @Override
    public void injectTournamentsFragment(TournamentsFragment arg0) {
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment arg0) {
    }

    @Override
    public void injectCompetitions(CompetitionsNotificationsSettingsFragment arg0) {
    }

    @Override
    public void injectMain(MainNotificationsSettingsFragment arg0) {
    }

    @Override
    public void injectTournamentsHistoryFragment(TournamentsHistoryListFragment arg0) {
    }

    @Override
    public void injectEarnings(EarningsNotificationsSettingsFragment arg0) {
    }

    @Override
    public void injectInterstitialFragment(InterstitialFragment arg0) {
    }

    @Override
    public void injectFaqFragment(FaqFragment arg0) {
    }

    /**
     * Delegates to the host activity's component, so a fragment uses the same key set as its
     * activity and a view-model builder over the same retained component.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }
  }

  // Component for the retained scope of one activity that caches two bindings: its
  // ActivityRetainedLifecycle and a SettingsService shared by every view model created under it.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedInjector {
    /**
     * The NotificationSettingsModule supplied by ActivityRetainedComponentBuilder, passed to
     * NotificationsUtilsFactory when the SettingsService is built.
     */
    private final NotificationSettingsModule contextModule;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideFragmentBuilder$woow_android_prodProvider;

    private Provider<SettingsService> provideNotificationsUtils$woow_android_prodProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        NotificationSettingsModule contextModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.contextModule = contextModuleParam;
      initialize(contextModuleParam);

    }

    /**
     * Builds a new updater on each call; it is called only while building the DoubleCheck-cached
     * SettingsService, so one updater exists per retained component.
     */
    private AccountFlagUpdater createAccountFlagUpdater() {
      return new AccountFlagUpdater(NetworkLibFactory.provideNetworkLib(appComponentImpl.appServicesModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationSettingsModule contextModuleParam) {
      // Both providers are DoubleCheck-wrapped, so getActivityRetainedLifecycle and every
      // SettingsService read return the same object for the whole retained scope.
      this.provideFragmentBuilder$woow_android_prodProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
      this.provideNotificationsUtils$woow_android_prodProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SettingsService>(appComponentImpl, activityRetainedComponentImpl, 1));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideFragmentBuilder$woow_android_prodProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets a new activity component, and all those built from this
      // builder share this retained component.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // com.velvevel.talk.new_arch.kt.settings.notifications.utils.SettingsService 
          // Builds the SettingsService from the retained module, a new AccountFlagUpdater and the
          // services module's WsData; the DoubleCheck wrapper makes this run at most once per
          // retained component.
          return (T) NotificationsUtilsFactory.provideNotificationsUtils(activityRetainedComponentImpl.contextModule, activityRetainedComponentImpl.createAccountFlagUpdater(), WsDataFactory.provideWsData(appComponentImpl.appServicesModule));

          // Only ids 0 and 1 are assigned in initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-activity component that injects MainActivity's TicketService and hands Hilt the view-model
  // key set along with a builder for view-model components bound to this activity's retained
  // component.
  private static final class ActivityComponentImpl extends ActivityInjector {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public void injectActivity(NotificationsSettingsActivity arg0) {
    }

    @Override
    public void injectTournamentsActivity(TournamentsActivity arg0) {
    }

    @Override
    public void inject(AfterCallFeedbackActivity arg0) {
    }

    /**
     * Only MainActivity gets members set here; the other three activity inject methods have empty
     * bodies.
     */
    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Each call creates a new ViewModelComponentBuilder; Hilt's factory checks the requested class
     * name against the key set and, on a match, builds a ViewModelComponentImpl and takes the
     * provider from its map.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    // Keys of all view models that this component can provide, in map order
    public Set<String> getViewModelKeys() {
      // Each key must equal the class-name string used for the same view model in
      // getHiltViewModelMap, otherwise Hilt finds the key but no provider; 14 is the expected
      // size.
      return dagger.internal.SetBuilder.<String>newSetBuilder(14).add(AfterCallFeedbackViewModelName_Factory.provideName()).add(CompetitionsNotificationsViewModelKeyFactory.provide()).add(EarningsNotificationsViewModelKeyFactory.provide()).add(FaqFragmentViewModelClassNameProvider.getClassName()).add(FeedbackViewModelName_Factory.provideName()).add(InterstitialViewModelName_Factory.provideName()).add(MainNotificationsViewModelKeyFactory.provide()).add(NotificationsSharedViewModelKeyFactory.provide()).add(RatingViewModelNameFactory.newRatingViewModelName()).add(TournamentNotificationsViewModelKeyFactory.provide()).add(TournamentViewModelClassNameProvider.getClassName()).add(TournamentsHistoryListViewModelClassNameProvider.getClassName()).add(TournamentsListViewModelClassNameProvider.getClassName()).add(TournamentsViewModelClassNameProvider.getClassName()).build();
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Sets the cached app-wide TicketService, the same instance given to the application and the
      // tournament view models.
      MainActivity_MembersInjector.injectTicketsViewModel(instance, appComponentImpl.providesTicketManager$app_prodProvider.get());
      return instance;
    }
  }
}
