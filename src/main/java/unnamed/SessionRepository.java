/*
 * Holds the signed-in session and its derived UI state, and also implements the `Animation`
 * contract through a second constructor, so the same fields carry different objects depending on
 * how the instance was built. On the session side, the saved session JSON is parsed by
 * `parseUserState` into a `UserState` held in a state flow. `refreshSession` posts the refresh
 * token through `postRequest`, and `saveTokens` writes the new tokens back to the store. `clearSession`
 * wipes the stores, cancels the sync work and the notification, and publishes an empty state
 * carrying the error. `scheduleSync` registers the periodic sync worker under the same name that
 * `clearSession` cancels.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.rapidrabbit.app.connection.ConnectionSyncWorker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionRepository implements Animation {
    /**
     * Shared instance slot, filled once by `getInstance`.
     */
    public static volatile SessionRepository sessionRepository;
    public static final Tracer tag = new Tracer((byte) 29);
    /**
     * In the animation constructor this holds the `VectorizedFloatDecaySpec` animation; in the `Context` constructor it
     * holds the application context.
     */
    public final Object context;
    public final Object sessionStore;
    public final Object syncState;
    public final Object notifications;
    public final Object lock;
    public final Object mutableState;
    public final Object state;
    /**
     * The flow held in `mutableState` and `state`, typed for Kotlin callers; null in the animation
     * constructor.
     */
    public final MutableStateFlow<UserState> userDraftFlow;
    public final StateFlow<UserState> userFlow;
    /**
     * Longest per-component play time computed by the animation constructor; `getDurationNanos()` reports it.
     */
    public long duration;

    /**
     * Precomputes the animation's end value, duration and end velocity so the getters can
     * answer from stored results once play time has passed the end.
     */
    public SessionRepository(DecayAnimationSpec spec, TwoWayConverter converter, Object initialValue, AnimationVector initialVelocity) {
        VectorizedFloatDecaySpec animation = new VectorizedFloatDecaySpec(spec.floatDecaySpec);
        this.context = animation;
        this.sessionStore = converter;
        this.syncState = initialValue;
        // Converts the initial value into a vector; every later per-component loop reads from this
        // vector.
        this.notifications = (AnimationVector) converter.convertToVector.invoke(initialValue);
        this.lock = AnimationVectors.copy(initialVelocity);
        Callback1 fromVector = converter.convertFromVector;
        AnimationVector targetVector = animation.targetVector;
        // The target vector is created lazily with the same shape as the initial vector, so its
        // size matches the index loops below.
        if (targetVector == null) {
            targetVector = ((AnimationVector) this.notifications).newVector();
            animation.targetVector = targetVector;
        }
        int targetSize = targetVector.getSize();
        for (int index = 0; index < targetSize; index++) {
            AnimationVector target = animation.targetVector;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetVector");
                throw null;
            }
            // Each target component is computed from that component's start value and start
            // velocity alone, so components animate independently.
            target.set(animation.floatDecaySpec.getTargetValue(((AnimationVector) this.notifications).get(index), initialVelocity.get(index)), index);
        }
        AnimationVector target = animation.targetVector;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetVector");
            throw null;
        }
        // Converts the target vector back to the value type; `getValueFromNanos` and `getTargetValue` return this once the
        // animation has finished.
        this.state = fromVector.invoke(target);
        AnimationVector velocityVector = animation.velocityVector;
        if (velocityVector == null) {
            velocityVector = ((AnimationVector) this.notifications).newVector();
            animation.velocityVector = velocityVector;
        }
        int velocitySize = velocityVector.getSize();
        long longest = 0L;
        for (int index = 0; index < velocitySize; index++) {
            // The overall duration is the longest of the per-component durations, taken from
            // velocity only. For example, components of 300 and 450 give 450.
            longest = Math.max(longest, animation.floatDecaySpec.getDurationNanos(initialVelocity.get(index)));
        }
        this.duration = longest;
        // End velocity is sampled at the full duration and then clamped to plus or minus
        // `animation.absVelocityThreshold`, so a limit of 5 turns 8 into 5 and -7 into -5.
        this.mutableState = AnimationVectors.copy(animation.getVelocityFromNanos(longest, (AnimationVector) this.notifications, initialVelocity));
        int count = ((AnimationVector) this.mutableState).getSize();
        // Clamp each velocity component to the animation's limit
        for (int index = 0; index < count; index++) {
            AnimationVector velocity = (AnimationVector) this.mutableState;
            float component = velocity.get(index);
            float limit = animation.absVelocityThreshold;
            velocity.set(RangesKt.coerceIn(component, -limit, limit), index);
        }
        this.userDraftFlow = null;
        this.userFlow = null;
    }

    /**
     * Builds the session stores on the application context rather than the caller's, so this
     * instance does not hold on to an activity.
     */
    public SessionRepository(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        JsonStore store = new JsonStore(appContext, "rapidrabbit-session");
        this.sessionStore = store;
        SyncState stateStore = new SyncState(appContext);
        this.syncState = stateStore;
        JsonStore prefs = new JsonStore(appContext);
        this.notifications = prefs;
        this.lock = new SessionLock();
        // The initial state comes from the stored session JSON, and `mutableState` and `state`
        // share that one flow, so writes through `mutableState` are visible through `state`.
        MutableStateFlow<UserState> currentState =
                StateFlowKt.MutableStateFlow(parseUserState(((JsonStore) sessionStore).read(), null));
        this.mutableState = currentState;
        this.state = currentState;
        this.userDraftFlow = currentState;
        this.userFlow = currentState;
        UserState latest = (UserState) ((MutableStateFlow) state).getValue();
        // When the restored state has no `update` value, notification 25 is cancelled at start-up.
        if (latest.update == null) {
            NotificationManager manager = (NotificationManager) ((JsonStore) notifications).notificationManager;
            manager.cancel(25);
        }
    }

    /**
     * Returns the shared instance, building it on first use under the class lock; the second
     * check inside the lock keeps two racing callers from building two instances.
     */
    public static SessionRepository getInstance(Context context) {
        SessionRepository instance = sessionRepository;
        if (instance == null) {
            synchronized (SessionRepository.class) {
                instance = sessionRepository;
                if (instance == null) {
                    instance = new SessionRepository(context);
                    sessionRepository = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    /**
     * Before the end time the value is rebuilt component by component from the initial value,
     * initial velocity and play time; after it, the precomputed target is returned.
     */
    @Override
    public Object getValueFromNanos(long playTime) {
        if (!isFinishedFromNanos(playTime)) {
            Callback1 fromVector = ((TwoWayConverter) sessionStore).convertFromVector;
            VectorizedFloatDecaySpec animation = (VectorizedFloatDecaySpec) context;
            AnimationVector initial = (AnimationVector) notifications;
            AnimationVector initialVelocity = (AnimationVector) lock;
            AnimationVector valueVector = animation.valueVector;
            if (valueVector == null) {
                valueVector = initial.newVector();
                animation.valueVector = valueVector;
            }
            int size = valueVector.getSize();
            for (int index = 0; index < size; index++) {
                AnimationVector value = animation.valueVector;
                if (value == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                    throw null;
                }
                value.set(animation.floatDecaySpec.getValueFromNanos(initial.get(index), initialVelocity.get(index), playTime), index);
            }
            AnimationVector value = animation.valueVector;
            if (value == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            return fromVector.invoke(value);
        }
        return state;
    }

    @Override
    public long getDurationNanos() {
        return duration;
    }

    @Override
    public TwoWayConverter getTypeConverter() {
        return (TwoWayConverter) sessionStore;
    }

    @Override
    public Object getTargetValue() {
        return state;
    }

    /**
     * Returns the live velocity before the end time and the clamped end velocity after it.
     */
    @Override
    public AnimationVector getVelocityVectorFromNanos(long playTime) {
        if (!isFinishedFromNanos(playTime)) {
            return ((VectorizedFloatDecaySpec) context).getVelocityFromNanos(playTime, (AnimationVector) notifications, (AnimationVector) lock);
        }
        return (AnimationVector) mutableState;
    }

    /**
     * Resets every piece of session state and publishes a signed-out state that carries `error`
     * for the UI to show.
     */
    public void clearSession(String error) {
        SyncState stateStore = (SyncState) syncState;
        synchronized (stateStore) {
            stateStore.c.clear();
            stateStore.f = null;
            stateStore.h = null;
            stateStore.i = null;
            // Bumping `resets` inside the same lock as the clears lets holders of an older `resets` value
            // see that the store was reset.
            stateStore.resets++;
        }
        ((JsonStore) sessionStore).write(new JSONObject());
        NotificationManager manager = (NotificationManager) ((JsonStore) notifications).notificationManager;
        manager.cancel(25);
        Context appContext = (Context) context;
        WorkManager workManager = WorkManager.getInstance(appContext);
        Tracer tracer = workManager.configuration.tracer;
        SerialExecutor executor = workManager.taskExecutor.serialExecutor;
        // Cancels the periodic work by the unique name used in `scheduleSync`.
        Operations.launchOperation(tracer, "CancelWorkByName_rapidrabbit-sync", executor, new CancelUniqueWork(workManager, (byte) 0));
        MutableStateFlow flow = (MutableStateFlow) mutableState;
        UserState newState = new UserState(
                "", false, false, null, CollectionsKt.emptyList(), null, null, null, error, false,
                null, false, null, null, false, 21, null, false, false, null
        );
        // `setValue` replaces the state without comparing against an expected current value.
        flow.setValue(newState);
    }

    /**
     * Posts only the refresh token without an access token, then returns the stored session
     * re-read after `saveTokens` has written it.
     */
    public JSONObject refreshSession(JSONObject session) throws IOException, URISyntaxException, JSONException, HttpStatusException {
        JSONObject payload = new JSONObject().put(
                "refreshToken",
                session.getString("refreshToken")
        );
        JSONObject response = postRequest("/auth/refresh", payload, null);
        saveTokens(response, session);
        return ((JsonStore) this.sessionStore).read();
    }

    /**
     * `JSONObject.put` returns the same object, so `updated` and `session` are one instance and
     * storing `session` stores the new tokens.
     */
    public void saveTokens(JSONObject response, JSONObject session) throws JSONException {
        JSONObject updated = session
                .put("accessToken", response.getString("accessToken"))
                .put("refreshToken", response.getString("refreshToken"));
        long now = System.currentTimeMillis();
        // `expiresIn` is multiplied by 1000 and added to the current epoch milliseconds. For
        // example, an `expiresIn` of 3600 at time T stores T + 3,600,000.
        long ttl = response.getLong("expiresIn") * 1000;
        updated.put("expiresAt", now + ttl);
        ((JsonStore) this.sessionStore).write(session);
    }

    /**
     * The stored session, its tokens refreshed first when they have expired. Callers hold `lock`
     * over the whole read, call and write, so a refresh token is never spent twice.
     */
    public JSONObject liveSession() throws IOException, URISyntaxException, JSONException, HttpStatusException {
        JSONObject session = ((JsonStore) sessionStore).read();
        return session.optLong("expiresAt") > System.currentTimeMillis() ? session : refreshSession(session);
    }

    /**
     * Stores the session and publishes the state parsed from it.
     */
    public void publish(JSONObject session) {
        ((JsonStore) sessionStore).write(session);
        userDraftFlow.setValue(parseUserState(session, null));
    }

    /**
     * Signs in with the code the backend texted to `phone`: a new session, without a snapshot yet.
     */
    public void verifyPhone(String phone, String code) throws IOException, URISyntaxException, JSONException, HttpStatusException {
        JSONObject reply = postRequest("/auth/verify", new JSONObject().put("phone", phone).put("code", code), null);
        JSONObject session = new JSONObject().put("phone", phone).put("username", reply.optString("username"));
        saveTokens(reply, session);
        publish(session);
    }

    /**
     * Saves the profile; a user name that is taken comes back as `HttpStatusException` 409.
     */
    public void saveProfile(String username, String email) throws IOException, URISyntaxException, JSONException, HttpStatusException {
        synchronized (lock) {
            JSONObject session = liveSession();
            postRequest("/profile", new JSONObject().put("username", username).put("email", email), session.getString("accessToken"));
            publish(session.put("username", username));
        }
    }

    /**
     * Enqueues the periodic sync worker under a fixed unique name, which requires a connected
     * network.
     */
    public void scheduleSync() {
        PeriodicWorkRequestBuilder builder = new PeriodicWorkRequestBuilder(ConnectionSyncWorker.class, (byte) 1);
        WorkSpec spec = builder.workSpec;
        // The repeat interval is 900,000 ms, which is 15 minutes.
        spec.intervalDuration = 900_000L;
        spec.flexDuration = RangesKt.coerceIn(900_000L, 300_000L, 900_000L);
        LinkedHashSet triggers = new LinkedHashSet<>();
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        Set contentTriggers = CollectionsKt.toSet(triggers);
        Constraints constraints = new Constraints(networkRequest, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, contentTriggers);
        builder.workSpec.constraints = constraints;
        PeriodicWorkRequest request = builder.build();
        Context appContext = (Context) context;
        WorkManager workManager = WorkManager.getInstance(appContext);
        List<PeriodicWorkRequest> requests = Collections.singletonList(request);
        ExistingWorkPolicy existingPolicy = ExistingWorkPolicy.KEEP;
        // Uses the KEEP policy with the same unique name, so calling this again does not enqueue a
        // second independent job.
        new WorkContinuation(workManager, "rapidrabbit-sync", existingPolicy, requests, 0).enqueue();
    }

    /**
     * Sends `payload` as a JSON POST to the API base plus `endpoint` and returns the parsed JSON
     * response body.
     */
    public static JSONObject postRequest(String endpoint, JSONObject payload, String accessToken) throws IOException, URISyntaxException, JSONException, HttpStatusException {
        // The base is a setting (the backend stand-in's start points it at itself).
        String api = System.getProperty("rapidrabbit.api", "https://api.backend.example/api/v1/apps/rapidrabbit");
        URI base = new URI(api);
        boolean valid = Intrinsics.areEqual(base.getScheme(), "https");
        // The base URI must be https and have no user info, query or fragment; otherwise no
        // request is made.
        if (valid && base.getUserInfo() == null && base.getQuery() == null && base.getFragment() == null) {
            // A trailing slash is trimmed from the base before `endpoint` is appended, so
            // endpoints are expected to start with a slash.
            String url = StringsKt.trimEnd(api, '/') + endpoint;
            URI connection = new URI(url);
            URLConnection urlConnection = connection.toURL().openConnection();
            HttpURLConnection http = (HttpURLConnection) urlConnection;
            try {
                http.setRequestMethod("POST");
                http.setConnectTimeout(8000);
                http.setReadTimeout(12000);
                // Redirects are not followed, so a 3xx reply falls into the non-2xx branch and
                // throws.
                http.setInstanceFollowRedirects(false);
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                // The bearer header is added only when a token is given, which is why
                // `refreshSession` passes null.
                if (accessToken != null) {
                    String value = "Bearer ".concat(accessToken);
                    http.setRequestProperty("Authorization", value);
                }
                OutputStream outputStream = http.getOutputStream();
                Charset charset;
                try {
                    charset = Charsets.UTF_8;
                    outputStream.write(payload.toString().getBytes(charset));
                } catch (Throwable e) {
                    CloseableKt.closeFinally(outputStream, e);
                    throw e;
                }
                outputStream.close();
                int code = http.getResponseCode();
                // Any status outside 200 to 299 throws `HttpStatusException` carrying the status code, for example
                // 401 on a rejected token.
                if (200 > code || code >= 300) {
                    int responseCode = http.getResponseCode();
                    throw new HttpStatusException(responseCode);
                } else if (http.getResponseCode() == 204) {
                    return new JSONObject();
                } else {
                    InputStream inputStream = http.getInputStream();
                    InputStreamReader streamReader = new InputStreamReader(inputStream, charset);
                    BufferedReader inputStreamReader = new BufferedReader(streamReader, 8192);
                    JSONObject responseJson;
                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        int read;
                        // Reads the whole body in 8192-character chunks until `read` returns -1.
                        for (read = inputStreamReader.read(buffer); read >= 0; read = inputStreamReader.read(buffer)) {
                            writer.write(buffer, 0, read);
                        }
                        String result = writer.toString();
                        responseJson = new JSONObject(Objects.requireNonNull(result));
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(inputStreamReader, e);
                        throw e;
                    }
                    inputStreamReader.close();
                    return responseJson;
                }
            } finally {
                http.disconnect();
            }
        }
        // Reached only when the base URI check fails; the null return follows this call.
        Intrinsics.throwIllegalArgument("Failed requirement.");
        return null;
    }

    /**
     * Maps the stored session JSON to a `UserState`; when `subscriptionId` is non-null it is used
     * as the locations list instead of the snapshot's `locations`.
     */
    public static UserState parseUserState(JSONObject node, List subscriptionId) {
        if (!node.has("refreshToken")) {
            // Without a refresh token the session counts as signed out and every field is empty.
            return new UserState();
        }
        JSONObject snapshotUpdate = node.optJSONObject("snapshot");
        // An update counts as required only when `requiredForVersion` equals 21 exactly.
        boolean isRequiredForVersion = snapshotUpdate != null && snapshotUpdate.optInt("requiredForVersion") == 21;
        JSONObject updateNode = snapshotUpdate != null ? snapshotUpdate.optJSONObject("update") : null;
        UpdateInfo update = null;
        if (updateNode != null) {
            update = SnapshotJson.parseUpdate(updateNode, isRequiredForVersion);
        }
        String username = node.optString("username");
        String message = SnapshotJson.stringOrNull("message", node);
        String snapshotDisplayName = snapshotUpdate != null ? snapshotUpdate.optString("displayName") : null;
        String displayName = snapshotDisplayName != null ? snapshotDisplayName : "";

        String lastSync = snapshotUpdate != null ? SnapshotJson.stringOrNull("lastSync", snapshotUpdate) : null;
        boolean active = snapshotUpdate != null && snapshotUpdate.optBoolean("active");

        List locations = subscriptionId;
        if (subscriptionId == null) {
            List parsed = null;
            if (snapshotUpdate != null) {
                JSONArray json = snapshotUpdate.optJSONArray("locations");
                if (json != null) {
                    parsed = SnapshotJson.parseHosts(json);
                }
            }
            // A missing `locations` array falls back to an empty list, so locations is never null.
            locations = parsed == null ? CollectionsKt.emptyList() : parsed;
        }

        Subscription subscription = null;
        if (snapshotUpdate != null) {
            JSONObject subscriptionObj = snapshotUpdate.optJSONObject("subscription");
            if (subscriptionObj != null) {
                String usedBytesStr = subscriptionObj.optString("usedBytes");
                Long usedLong = StringsKt.toLongOrNull(usedBytesStr);
                // A subscription is built only when `usedBytes` parses to a non-negative number
                // and `planName` is present; otherwise it stays null.
                if (usedLong != null && usedLong.longValue() >= 0L) {
                    long used = usedLong;
                    String planName = SnapshotJson.stringOrNull("planName", subscriptionObj);
                    if (planName != null) {
                        // Localized plan names are collected for "fa" then "en", and a language is
                        // skipped when its name is missing or fails the length check.
                        Iterable languages = CollectionsKt.listOf(new String[]{"fa", "en"});
                        ArrayList localizedNames = new ArrayList<>();
                        for (String language : (Iterable<String>) languages) {
                            JSONObject planNames = subscriptionObj.optJSONObject("planNames");
                            Pair entry = null;
                            if (planNames != null) {
                                String rawName = SnapshotJson.stringOrNull(language, planNames);
                                if (rawName != null) {
                                    // Names are trimmed before the length check, so "  Pro  " is
                                    // kept as "Pro" (3 characters) and " A " is dropped (1
                                    // character).
                                    String trimmed = StringsKt.trim(rawName).toString();
                                    int length = trimmed.length();
                                    // Accept only names of 2 to 120 characters
                                    if (2 <= length && length < 121) {
                                        entry = new Pair(language, trimmed);
                                    }
                                }
                            }
                            if (entry != null) {
                                localizedNames.add(entry);
                            }
                        }
                        Map names = MapsKt.toMap(localizedNames);
                        String expiresAt = SnapshotJson.stringOrNull("expiresAt", subscriptionObj);
                        String trafficBytesStr = subscriptionObj.optString("trafficBytes");
                        Long trafficBytes = StringsKt.toLongOrNull(trafficBytesStr);
                        // A missing, unparseable or negative traffic limit becomes null instead of
                        // failing the whole subscription.
                        if (trafficBytes == null || trafficBytes.longValue() < 0L) {
                            trafficBytes = null;
                        }
                        String startedAt = SnapshotJson.stringOrNull("startedAt", subscriptionObj);
                        subscription = new Subscription(planName, expiresAt, trafficBytes, used, names, startedAt);
                    }
                }
            }
        }

        ServerFilter serverOrdering = null;
        if (snapshotUpdate != null) {
            JSONObject ordered = snapshotUpdate.optJSONObject("serverOrdering");
            if (ordered != null) {
                Object result;
                try {
                    result = ServerFilterJson.parse(ordered);
                } catch (Throwable throwable) {
                    result = new Result.Failure(throwable);
                }
                if (!(result instanceof Result.Failure)) {
                    serverOrdering = (ServerFilter) result;
                }
            }
        }

        // Only a non-required update whose id matches the stored `dismissedUpdateId` counts as
        // dismissed, so a required update always shows.
        boolean dismissed = !isRequiredForVersion && update != null
                && update.id.equals(SnapshotJson.stringOrNull("dismissedUpdateId", node));

        return new UserState(
                displayName,
                true,
                true,
                SnapshotJson.stringOrNull("phone", node),
                locations,
                lastSync,
                message,
                null,
                null,
                false,
                username,
                false,
                null,
                subscription,
                active,
                21,
                update,
                isRequiredForVersion,
                dismissed,
                serverOrdering
        );
    }

    /**
     * The refresh with both flags at their defaults; Kotlin callers reach it as the suspend
     * `refreshAsync()`. The result is a Boolean, or the suspension marker.
     */
    public Object refreshAsync(Continuation<? super Boolean> continuation) {
        return refreshAsync$default(this, continuation, 0);
    }

    /**
     * Each flag defaults to true when its bit in `mask` is clear: bit 0 controls `background` and bit
     * 1 controls `reset`. For example, `mask` = 1 gives background false and reset true.
     */
    public static Object refreshAsync$default(SessionRepository sessionRepository, Continuation continuation, int mask) {
        boolean background = (mask & 1) == 0;
        boolean reset = (mask & 2) == 0;
        return BuildersKt.withContext(
                Dispatchers.getIO(), new SnapshotRefresh(sessionRepository, reset, background, null), continuation);
    }
}
