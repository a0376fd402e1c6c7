/*
 * Declares the app's dependency graph for Koin. build hands back one module in which the services,
 * mappers, repositories and helpers are registered under the types their users inject, nearly all
 * of them as singletons, and each screen model is registered as a ViewModel definition. The
 * private helpers s and vm turn untyped definition objects, which receive the resolving Scope and
 * the call's parameters, into typed single and viewModel entries. Koin creates singletons on first
 * get, so the order of the lines below does not set the order in which objects are built.
 */
package com.orange.oab.smirt.internal.builder.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import di.AppKoinModuleBuilder
import app.api.ApiServiceFactory
import app.transit.AuthService
import app.transit.AvailabilityService
import app.transit.CardService
import app.transit.DirectionService
import app.transit.EligibilityService
import app.transit.EquivalentPointService
import app.transit.GeocodingService
import app.transit.IssueService
import app.transit.MessageService
import app.transit.ModalityService
import app.transit.NetworkService
import app.transit.NotificationService
import app.transit.PreferenceService
import app.transit.RouteService
import app.transit.SessionService
import app.transit.SpeedModalityService
import app.transit.StopPlaceService
import app.transit.TicketService
import app.transit.TimeTableService
import app.transit.TransitDataService
import app.transit.TripService
import app.transit.UserService
import app.util.DurationFormatter
import app.util.StringMapper
import app.util.TimeFormatter
import app.util.UiHelper
import com.google.gson.Gson
import com.orange.oab.smirt.notification.NotificationActions
import com.orange.oab.smirt.notification.NotificationDelegate
import com.orange.oab.smirt.presentation.viewmodel.AvailabilityViewModel
import com.orange.oab.smirt.presentation.viewmodel.CardTicketViewModel
import com.orange.oab.smirt.presentation.viewmodel.ConnectedAccountViewModel
import com.orange.oab.smirt.presentation.viewmodel.ConnectionViewModel
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel
import com.orange.oab.smirt.presentation.viewmodel.DisruptionViewModel
import com.orange.oab.smirt.presentation.viewmodel.DownloadViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteBottomSheetViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryAutoCompleteViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryDetailsViewModel
import com.orange.oab.smirt.presentation.viewmodel.LdmDetailsViewModel
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import com.orange.oab.smirt.presentation.viewmodel.LoadingViewModel
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel
import com.orange.oab.smirt.presentation.viewmodel.NfcConnectionViewModel
import com.orange.oab.smirt.presentation.viewmodel.NotificationsViewModel
import com.orange.oab.smirt.presentation.viewmodel.PoiDetailsViewModel
import com.orange.oab.smirt.presentation.viewmodel.PreferenceViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import com.orange.oab.smirt.presentation.viewmodel.SearchItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.SearchWalkItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.StopScheduleViewModel
import com.orange.oab.smirt.presentation.viewmodel.TimeTableViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import converter.AlertMapper
import converter.CardMapper
import converter.ContentMapper
import converter.EquivalentPointMapper
import converter.ErrorMapper
import converter.JourneyMapper
import converter.LdmMapper
import converter.LineMapper
import converter.MessageMapper
import converter.NetworkMapper
import converter.NotificationMapper
import converter.PathMapper
import converter.PositionMapper
import converter.PreferenceMapper
import converter.RealTimeMapper
import converter.SpeedModalityMapper
import converter.StopPlaceMapper
import converter.SubjectMapper
import converter.TripMapper
import converter.UserMapper
import coroutines.CoroutineContextProvider
import nfc.card.NfcLibrary
import preference.converter.UserPreferenceConverter
import repository.CardRepository
import repository.EventNotifierFactory
import repository.FavoriteRepository
import repository.FilterRepository
import repository.FirebaseRepository
import repository.MetadataDataSource
import repository.ModalityRepository
import repository.NfcCardReader
import repository.NetworkRepository
import repository.NfcCardRepository
import repository.PreferenceRepository
import repository.ProfileRepository
import repository.PushNotificationPreferenceRepository
import repository.RecentAddressRepository
import repository.TokenRepository
import repository.UserRepository
import repository.WebRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The app's Koin module: each definition piece of this package registered once, under the type
 * its users inject.
 */
class KoinModuleBuilderImpl : AppKoinModuleBuilder {

    /**
     * CookieManager.getInstance already returns one shared instance, so the single definition only
     * makes it injectable.
     */
    internal fun provideCookieManager(): CookieManager = CookieManager.getInstance()

    internal fun provideResources(context: Context): Resources = context.resources

    /**
     * Opens, in private mode, the same file name that the platform's default shared preferences
     * use: the package name plus _preferences. Values written through either API therefore land in
     * one file.
     */
    internal fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Returns one module. appModule is built when the builder is constructed, so every call
     * returns the same Module object.
     */
    override fun build(): List<Module> = listOf(appModule)

    /**
     * Wraps an untyped definition into a Koin single keyed by T, passing the scope as this and the
     * call's parameters as it. The cast to T is checked only when the instance is first resolved,
     * so a definition returning another type fails at that first get, not when the module is
     * built.
     */
    private inline fun <reified T : Any> Module.s(noinline definition: (Scope, ParametersHolder) -> Any?) =
        single { definition(this, it) as T }

    /**
     * The same adapter for view models. viewModel lets each ViewModelStore owner keep its own
     * instance, and parameters given by the screen reach the definition as its ParametersHolder.
     */
    private inline fun <reified T : ViewModel> Module.vm(noinline definition: (Scope, ParametersHolder) -> Any?) =
        viewModel { definition(this, it) as T }

    /**
     * Each entry's key is its type argument, not the definition's name. TimeTableService, for
     * example, is served by TimeTableConnectorFactory, and callers must ask for the type in angle
     * brackets.
     */
    private val appModule = module {
        // Inside module, this is the Module, so the definitions that need the builder itself
        // receive this@KoinModuleBuilderImpl.
        s<CookieManager>(CookieManagerDefinition(this@KoinModuleBuilderImpl))
        s<SharedPreferences>(SharedPreferencesDefinition(this@KoinModuleBuilderImpl))
        s<Resources>(ResourcesDefinition(this@KoinModuleBuilderImpl))
        // From here on, each definition object is itself the (Scope, ParametersHolder) function,
        // so it is passed as is rather than called.
        s<CoroutineContextProvider>(CoroutineContextProviderDefinition)
        s<Gson>(GsonDefinition)
        s<ApiServiceFactory>(ApiServiceFactoryDefinition)
        s<NfcLibrary>(NfcLibraryDefinition)
        // These three are keyed by TimeFormatter, DurationFormatter and StringMapper. No entry in
        // this module is keyed by the definitions' own names, so asking for those would find
        // nothing here.
        s<TimeFormatter>(DateHelperDefinition)
        s<DurationFormatter>(TimeHelperDefinition)
        s<StringMapper>(StringHelperDefinition)
        // The services from here to UserService are singletons, so every repository and view model
        // that injects the same interface shares one instance.
        s<AuthService>(AuthConnectorFactory)
        s<StopPlaceService>(AutoCompleteConnectorFactory)
        s<CardService>(CardTicketConnectorDefinition)
        s<TripService>(ContactConnectorSingle)
        s<RouteService>(DisruptionConnectorDefinition)
        s<DirectionService>(SingleByDefault5)
        s<TransitDataService>(MapMarkerConnectorDefinition)
        s<EquivalentPointService>(MobilityPointsEquivalentConnectorDefinition)
        s<SpeedModalityService>(ModalityInfosConnectorSingle)
        // Here, and in the later entries of this kind, the definition is reached through an
        // object's instance or INSTANCE field; s takes it the same way as a definition object.
        s<NetworkService>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4.instance)
        s<NotificationService>(NotificationsConnectorDefinition)
        s<PreferenceService>(ProfileConnectorDefinition)
        s<IssueService>(PushNotificationConnectorDefinition)
        s<AvailabilityService>(RealTimeAvailabilityConnectorFactory)
        s<EligibilityService>(RemoveAccountConnectorFactory)
        s<GeocodingService>(ReverseGeocodingConnectorFactory)
        s<TicketService>(SearchItineraryConnectorSingle)
        s<MessageService>(SubjectTypeConnectorFactory)
        s<TimeTableService>(TimeTableConnectorFactory)
        s<SessionService>(UserAuthenticationConnectorSingle)
        s<UserService>(WebUserConnectorSingle)
        // Mappers are keyed by the types their callers inject, which differ from the definition
        // names. ErrorMapper, for example, comes from AuthMapperDefinition.
        s<ErrorMapper>(AuthMapperDefinition)
        s<CardMapper>(CardMapperDefinition)
        s<SubjectMapper>(ContactMapperDefinition)
        s<StopPlaceMapper>(AutoCompleteItemMapperImplDefinition)
        s<PathMapper>(DisruptionMapperImplDefinition)
        s<LdmMapper>(MapMarkerMapperImplDefinition)
        s<EquivalentPointMapper>(MobilityPointsMapperImplDefinition)
        s<JourneyMapper>(PushNotificationMapperDefinition)
        s<RealTimeMapper>(RealTimeAvailabilityMapperDefinition)
        s<MessageMapper>(SubjectTypeMapperDefinition)
        s<ContentMapper>(TimeTableMapperDefinition)
        s<NotificationMapper>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault37.instance)
        s<LineMapper>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault38.instance)
        s<NetworkMapper>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault39.instance)
        s<PositionMapper>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40.instance)
        s<SpeedModalityMapper>(SpeedModalityMapperDefinition)
        s<TripMapper>(TravelPreferenceMapperImplDefinition)
        s<AlertMapper>(TravelSearchMapperDefinition)
        s<UserMapper>(UserMapperImplDefinition)
        s<PreferenceMapper>(UserPreferenceMapperDefinition)
        s<UserPreferenceConverter>(UserPreferenceMapperImplDefinition)
        // NotificationActions and NotificationDelegate are built once. The UiHelper entry after
        // them is a factory, the only entry outside the view models that is made anew on each get.
        s<NotificationActions>(NotificationActionsFactory)
        s<NotificationDelegate>(NotificationDelegateDefinition)
        // Built for each screen, with that screen's activity as its parameter.
        factory<UiHelper> { SnackbarHelperDefinition(this, it) }
        // Repositories follow. Being singletons, any state they hold is shared by every screen
        // that injects them.
        s<EventNotifierFactory>(SingleByDefault46)
        s<UserRepository>(SingleByDefault47)
        s<CardRepository>(SingleByDefault48)
        s<TokenRepository>(SingleByDefault49)
        s<FilterRepository>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault51.INSTANCE)
        s<RecentAddressRepository>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault52.INSTANCE)
        s<ModalityRepository>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault53.INSTANCE)
        s<ProfileRepository>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault54.INSTANCE)
        s<WebRepository>(WebRepositoryDefinition)
        s<NfcCardRepository>(NfcCardRepositoryDefinition)
        // NfcCardReader comes from NfcConnectionRepositoryDefinition, and MetadataDataSource below
        // from ContactRepositoryImplDefinition; lookups go by these types.
        s<NfcCardReader>(NfcConnectionRepositoryDefinition)
        s<ModalityService>(ModalityConnectorFactory)
        s<MetadataDataSource>(ContactRepositoryImplDefinition)
        s<FavoriteRepository>(FavoriteRepositoryImplDefinition)
        s<FirebaseRepository>(FirebaseRepositoryImplDefinition)
        s<NetworkRepository>(NetworkRepositoryImplDefinition)
        s<PushNotificationPreferenceRepository>(PushNotificationPreferenceRepositoryImplDefinition)
        s<PreferenceRepository>(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault50.INSTANCE)
        // View models follow. A get from a ViewModelStore owner returns the instance that owner
        // already holds, if any, so parameters passed on a later request do not reach a model that
        // was already created.
        vm<AvailabilityViewModel>(AvailabilityViewModelFactory.availabilityViewModelFactory)
        vm<CardTicketViewModel>(CardTicketViewModelFactory.instance)
        vm<ConnectedAccountViewModel>(ConnectedAccountViewModelFactory)
        vm<ConnectionViewModel>(ConnectionViewModelFactory)
        vm<ContactViewModel>(ContactViewModelFactory.instance)
        vm<DisruptionViewModel>(DisruptionViewModelFactory.instance)
        vm<DownloadViewModel>(WebViewViewModelFactory)
        vm<FavoriteBottomSheetViewModel>(FavoriteBottomSheetViewModelFactory)
        vm<FavoriteItineraryViewModel>(FavoriteItineraryViewModelFactory.favoriteItineraryViewModelFactory)
        vm<FavoriteViewModel>(FavoriteViewModelFactory)
        vm<ItineraryAutoCompleteViewModel>(ItineraryAutoCompleteViewModelFactory)
        vm<ItineraryDetailsViewModel>(ItineraryDetailsViewModelFactory)
        vm<LdmDetailsViewModel>(LdmDetailsViewModelFactory)
        vm<LineStopScheduleViewModel>(LineStopScheduleViewModelFactory)
        // A function reference works as well as a definition object, as long as it takes (Scope,
        // ParametersHolder) and returns the model.
        vm<LoadingViewModel>(LoadingViewModelDefinition::createLoadingViewModel)
        vm<MapViewModel>(MapViewModelFactory.instance)
        vm<NfcConnectionViewModel>(NfcConnectionViewModelFactory)
        vm<NotificationsViewModel>(NotificationsViewModelFactory.instance)
        vm<PoiDetailsViewModel>(PoiDetailsViewModelFactory)
        vm<PreferenceViewModel>(PreferenceViewModelFactory)
        vm<PushNotificationViewModel>(PushNotificationViewModelFactory.pushNotificationViewModelFactory)
        vm<SearchItineraryViewModel>(SearchItineraryViewModelFactory)
        vm<SearchWalkItineraryViewModel>(SearchWalkItineraryViewModelFactory)
        vm<StopScheduleViewModel>(StopScheduleViewModelDefinition::createStopScheduleViewModel)
        vm<TimeTableViewModel>(TimeTableViewModelFactory)
        vm<TokenValidityViewModel>(TokenValidityViewModelFactory.tokenValidityViewModelFactory)
        // TravelSearchViewModel comes from MainViewModelFactory; the key is still the type
        // argument.
        vm<TravelSearchViewModel>(MainViewModelFactory)
    }
}
