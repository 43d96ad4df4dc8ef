/*
 * Holds the screen state for the user session and connectivity. Five mutable flows are merged into
 * one UserState. Host pings start through updateHosts, and their per-host results are read back
 * from refreshState. A test run moves testStateFlow from idle to running and then to its result.
 * runPingCycle is the suspending entry point: it refreshes the session, decides whether pings must
 * restart or can be reused for 60 seconds, waits up to 4.5 seconds for results, and hands
 * everything to a PingResultBuilder. lastHosts, lastRefreshMillis and updateJob are the state that
 * updateHosts and runPingCycle share.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The constructor declares IOException and NoSuchAlgorithmException for Java callers. Fields are
 * built in declaration order, so prefs and the input flows exist before stateFlow combines them.
 */
class NetworkMonitorViewModel @Throws(IOException::class, NoSuchAlgorithmException::class) constructor(
    application: Application
) : ViewModel() {

    val prefs = SessionRepository.getInstance(application)
    val helper = ConnectivityHelper(application, 17)
    /**
     * Seeded with a snapshot taken during construction, so stateFlow has a network value before
     * refreshNetworkState ever runs.
     */
    val networkStateFlow = MutableStateFlow(helper.snapshot())

    val durationFlow = MutableStateFlow("")

    val onFlow = MutableStateFlow(true)

    val pingSuccessFlow = MutableStateFlow(PingWrapper(3))

    // Combines user prefs, network state, duration, toggle and ping state
    // into a single UserState snapshot. Recomputed whenever any input changes.
    val stateFlow: StateFlow<UserState> = combine(
        prefs.userFlow,
        networkStateFlow,
        durationFlow,
        onFlow,
        pingSuccessFlow
    ) { user, network, duration, on, ping ->
        user.withStatus(network, duration, on, ping)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, prefs.userFlow.value)

    // Job that keeps the network callback registered; cleared in onCleared().
    var networkJob: Job? = null

    // Pending updateHosts job; cancelled when a new host list arrives.
    var updateJob: Job? = null

    /**
     * Conflated, so a send never suspends and only the newest unread signal is kept.
     */
    val toggleChannel = Channel<Unit>(Channel.CONFLATED)

    // Receiver handle for ConnectivityManager network callbacks.
    val cm: ConnectivityManager? = application.getSystemService(ConnectivityManager::class.java)
    val networkCallback = NetworkCallbackImpl(this)

    // Last host list pinged, used by runPingCycle to skip re-running
    // when the host list hasn't changed since the previous cycle.
    var lastHosts: List<PingTarget> = emptyList()

    // Timestamp of the last updateHosts call. runPingCycle uses this to
    // skip re-running ping within REFRESH_TTL_MS if the host list matches.
    var lastRefreshMillis: Long = 0L

    val secondaryHelper = ConnectivityHelper(application, 29)

    // Per-host ping results, keyed by host key.
    val refreshState = MutableStateFlow<Map<String, PingState>>(emptyMap())
    val progressFlow: StateFlow<Map<String, PingState>> = refreshState.asStateFlow()

    val testStateFlow = MutableStateFlow<Any>(IdleTestState)
    val testState: StateFlow<Any> = testStateFlow.asStateFlow()

    init {
        // Signing in (a new or a restored session) schedules the periodic sync.
        viewModelScope.launch {
            var signedIn = false
            prefs.userFlow.collect {
                if (it.signedIn && !signedIn) prefs.scheduleSync()
                signedIn = it.signedIn
            }
        }
    }

    // MainScreen's disposable effect: while it lasts, each network change refreshes
    // networkStateFlow. Dispose undoes it as onCleared does.
    fun monitorNetwork(): Callback0 {
        cm!!.registerDefaultNetworkCallback(networkCallback)
        networkJob = viewModelScope.launch { for (signal in toggleChannel) refreshNetworkState() }
        return object : Callback0 {
            override fun invoke(): Any = onCleared()
        }
    }

    // Unregisters the network callback and stops its job on ViewModel teardown.
    override fun onCleared() {
        val job = networkJob ?: return
        networkJob = null
        cm!!.unregisterNetworkCallback(networkCallback)
        job.cancel()
    }

    fun dismissDialog() {
        prefs.userDraftFlow.update { it.copy(showDialog = false, dialogMessage = null) }
    }

    // The sign-in steps: without a code, asks the backend to text one to phone (the state then
    // holds the phone awaiting its code) and calls sent; with the code, signs in and loads the
    // snapshot (MainScreen routes on the loaded state).
    fun signIn(phone: String, code: String?, sent: () -> Unit) = request({ "sign-in-failed" }, sent) {
        if (code == null) {
            SessionRepository.postRequest("/auth/start", org.json.JSONObject().put("phone", phone), null)
            prefs.userDraftFlow.update { it.copy(phone = phone, isSaving = false) }
        } else {
            prefs.verifyPhone(phone, code)
            prefs.refreshAsync()
        }
    }

    // Saves the profile, then loads the snapshot that carries the saved name.
    fun saveProfile(username: String, email: String, saved: () -> Unit) =
        request({ if (it is HttpStatusException && it.code == 409) "profile-unavailable" else "profile-save-failed" }, saved) {
            prefs.saveProfile(username, email)
            prefs.refreshAsync()
        }

    fun signOut() = prefs.clearSession(null)

    fun restartSignIn() = prefs.userDraftFlow.update { it.copy(phone = null, error = null) }

    // Runs a backend call off the main thread with the saving flag up; done follows a success, a
    // failure leaves failed's error code in the state.
    private fun request(failed: (Exception) -> String, done: () -> Unit, call: suspend () -> Unit) {
        prefs.userDraftFlow.update { it.copy(isSaving = true, error = null) }
        viewModelScope.launch {
            try {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { call() }
                done()
            } catch (e: Exception) {
                prefs.userDraftFlow.update { it.copy(isSaving = false, error = failed(e)) }
            }
        }
    }

    fun refreshNetworkState() {
        viewModelScope.launch {
            networkStateFlow.value = helper.snapshot()
        }
    }

    private val selection = SettingsRepository.instances.get(application).selection

    init {
        // The tunnel changes the network reading (its address is the session) without Android
        // reporting a network change, so its status changes are read here.
        viewModelScope.launch {
            var status: VpnStatus? = null
            NetworkHelper.instances.get(application).state.collect {
                if (it.status != status) {
                    status = it.status
                    refreshNetworkState()
                }
            }
        }
    }

    /** The stored server choice while that server is listed: a connect request takes it as it is. */
    fun selectedServer(): Host? {
        val key = selection.value.hostKey ?: return null
        return prefs.userFlow.value.servers.find { it.key == key }
    }

    /** Hides the optional update for good: its id goes into the session as dismissedUpdateId. */
    fun dismissUpdate(update: UpdateInfo) {
        val store = prefs.sessionStore as JsonStore
        // Under the refresh's lock, so a refresh writing the session back cannot drop the id; off
        // the main thread, as a refresh holds that lock for its network calls.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            synchronized(prefs.lock) {
                store.write(store.read().put("dismissedUpdateId", update.id))
                prefs.userDraftFlow.update { it.copy(updateDismissed = true) }
            }
        }
    }

    fun updateHosts(hosts: List<PingTarget>) {
        // Cancelling first stops an earlier send from running alongside the new one. lastHosts and
        // lastRefreshMillis are set before the launch, so runPingCycle treats this batch as the
        // current one.
        updateJob?.cancel()
        lastHosts = hosts
        lastRefreshMillis = SystemClock.elapsedRealtime()

        // Reset results so every host shows as pending until its result arrives.
        refreshState.value = hosts.associate { it.key to PingState(1, null) }
        updateJob = viewModelScope.launch {
            secondaryHelper.sendHosts(hosts, refreshState)
        }
    }

    // The server list's refresh: sync the session, then ping the servers it holds now (even when
    // the sync failed, the stored list is still worth measuring).
    fun refreshServers() {
        viewModelScope.launch {
            prefs.refreshAsync()
            updateHosts(prefs.userFlow.value.servers.map { PingTarget(it.key, it.address) })
        }
    }

    // Starts a test run when none is running and the user has it enabled.
    fun startTest() {
        if (testStateFlow.value != RunningTestState) {
            if (prefs.userFlow.value.vpnReady) {
                // The user is read once here, so the launched run uses the settings from the
                // moment of the call even if prefs change meanwhile.
                val user = prefs.userFlow.value
                testStateFlow.value = RunningTestState
                viewModelScope.launch {
                    testStateFlow.value = helper.runTest(user)
                }
            }
        }
    }

    // The update page's check: a fresh snapshot carries the newest update.
    fun checkUpdate() {
        viewModelScope.launch { prefs.refreshAsync() }
    }

    suspend fun runPingCycle(builder: PingResultBuilder): Any? {
        // Returns null without building anything when the session refresh reports failure.
        if (!prefs.refreshAsync()) return null
        val state = prefs.userFlow.value
        // A preset on the builder or an empty host list skips pinging entirely, and the build gets
        // no results.
        if (builder.preset != null || state.servers.isEmpty()) {
            return builder.build(state.servers, emptyMap(), state.serverFilter)
        }

        // Ping only when the plan lists no features or includes "ping".
        val features = state.serverFilter?.features ?: emptyList()
        if (features.isEmpty() || features.any { it.id == "ping" }) {
            val targets = state.servers.map { PingTarget(it.key, it.address) }
            // Same hosts and at most 60 000 ms since the last send keep the earlier batch; a
            // changed list or an older send always restarts.
            if (targets == lastHosts && SystemClock.elapsedRealtime() - lastRefreshMillis <= REFRESH_TTL_MS) {
                val job = updateJob
                // Inside the TTL, pings restart only when no send is still active and some result
                // is missing. For example, the same hosts 20 s later, with one host pending and
                // the job finished, trigger a new updateHosts.
                if ((job == null || !job.isActive) && !allResultsReady(targets, refreshState.value)) {
                    updateHosts(targets)
                }
            } else {
                updateHosts(targets)
            }

            // On timeout this yields null, and the build below goes on with whatever results have
            // arrived.
            withTimeoutOrNull(4500L) {
                refreshState.first { allResultsReady(targets, it) }
            }
        }

        // Hosts without a finished result are reported as PingState(3, null).
        return builder.build(
            state.servers,
            state.servers.associate { host ->
                host.key to (refreshState.value[host.key]?.takeIf { !it.pending } ?: PingState(3, null))
            },
            state.serverFilter
        )
    }

    companion object {
        private const val REFRESH_TTL_MS = 60_000L

        @JvmStatic
        fun allResultsReady(targets: List<PingTarget>, results: Map<String, PingState>): Boolean {
            return targets.all { target ->
                val result = results[target.key]
                result != null && !result.pending
            }
        }
    }
}
