/*
 * Holds the signed-in session and its derived UI state, and also implements the `na` animation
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

public final class SessionRepository implements na {
    /**
     * Shared instance slot, filled once by `getInstance`.
     */
    public static volatile SessionRepository sessionRepository;
    public static final i91 tag = new i91((byte) 29);
    /**
     * In the animation constructor this holds the `ny1` animation; in the `Context` constructor it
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
     * Longest per-component play time computed by the animation constructor; `c()` reports it.
     */
    public long duration;

    /**
     * Precomputes the animation's end value, duration and end velocity so `b`, `e` and `f` can
     * answer from stored results once play time has passed the end.
     */
    public SessionRepository(ov spec, iw1 converter, Object initialValue, ya initialVelocity) {
        ny1 animation = new ny1(spec.a);
        this.context = animation;
        this.sessionStore = converter;
        this.syncState = initialValue;
        // Converts the initial value into a vector; every later per-component loop reads from this
        // vector.
        this.notifications = (ya) converter.a.invoke(initialValue);
        this.lock = kg0.x(initialVelocity);
        Callback1 fromVector = converter.b;
        ya targetVector = animation.d;
        // The target vector is created lazily with the same shape as the initial vector, so its
        // size matches the index loops below.
        if (targetVector == null) {
            targetVector = ((ya) this.notifications).c();
            animation.d = targetVector;
        }
        int targetSize = targetVector.b();
        for (int index = 0; index < targetSize; index++) {
            ya target = animation.d;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetVector");
                throw null;
            }
            // Each target component is computed from that component's start value and start
            // velocity alone, so components animate independently.
            target.e(animation.a.i(((ya) this.notifications).a(index), initialVelocity.a(index)), index);
        }
        ya target = animation.d;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetVector");
            throw null;
        }
        // Converts the target vector back to the value type; `b` and `e` return this once the
        // animation has finished.
        this.state = fromVector.invoke(target);
        ya velocityVector = animation.c;
        if (velocityVector == null) {
            velocityVector = ((ya) this.notifications).c();
            animation.c = velocityVector;
        }
        int velocitySize = velocityVector.b();
        long longest = 0L;
        for (int index = 0; index < velocitySize; index++) {
            // The overall duration is the longest of the per-component durations, taken from
            // velocity only. For example, components of 300 and 450 give 450.
            longest = Math.max(longest, animation.a.g(initialVelocity.a(index)));
        }
        this.duration = longest;
        // End velocity is sampled at the full duration and then clamped to plus or minus
        // `animation.e`, so a limit of 5 turns 8 into 5 and -7 into -5.
        this.mutableState = kg0.x(animation.a(longest, (ya) this.notifications, initialVelocity));
        int count = ((ya) this.mutableState).b();
        // Clamp each velocity component to the animation's limit
        for (int index = 0; index < count; index++) {
            ya velocity = (ya) this.mutableState;
            float component = velocity.a(index);
            float limit = animation.e;
            velocity.e(RangesKt.coerceIn(component, -limit, limit), index);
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
        pd1 store = new pd1(appContext, "rapidrabbit-session");
        this.sessionStore = store;
        lk1 stateStore = new lk1(appContext);
        this.syncState = stateStore;
        pd1 prefs = new pd1(appContext);
        this.notifications = prefs;
        this.lock = new gu0();
        // The initial state comes from the stored session JSON, and `mutableState` and `state`
        // share that one flow, so writes through `mutableState` are visible through `state`.
        MutableStateFlow<UserState> currentState =
                StateFlowKt.MutableStateFlow(parseUserState(((pd1) sessionStore).j(), null));
        this.mutableState = currentState;
        this.state = currentState;
        this.userDraftFlow = currentState;
        this.userFlow = currentState;
        UserState latest = (UserState) ((MutableStateFlow) state).getValue();
        // When the restored state has no `update` value, notification 25 is cancelled at start-up.
        if (latest.update == null) {
            NotificationManager manager = (NotificationManager) ((pd1) notifications).c;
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
    public boolean a() {
        return false;
    }

    /**
     * Before the end time the value is rebuilt component by component from the initial value,
     * initial velocity and play time; after it, the precomputed target is returned.
     */
    @Override
    public Object b(long playTime) {
        if (!g(playTime)) {
            Callback1 fromVector = ((iw1) sessionStore).b;
            ny1 animation = (ny1) context;
            ya initial = (ya) notifications;
            ya initialVelocity = (ya) lock;
            ya valueVector = animation.b;
            if (valueVector == null) {
                valueVector = initial.c();
                animation.b = valueVector;
            }
            int size = valueVector.b();
            for (int index = 0; index < size; index++) {
                ya value = animation.b;
                if (value == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                    throw null;
                }
                value.e(animation.a.n(initial.a(index), initialVelocity.a(index), playTime), index);
            }
            ya value = animation.b;
            if (value == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            return fromVector.invoke(value);
        }
        return state;
    }

    @Override
    public long c() {
        return duration;
    }

    @Override
    public iw1 d() {
        return (iw1) sessionStore;
    }

    @Override
    public Object e() {
        return state;
    }

    /**
     * Returns the live velocity before the end time and the clamped end velocity after it.
     */
    @Override
    public ya f(long playTime) {
        if (!g(playTime)) {
            return ((ny1) context).a(playTime, (ya) notifications, (ya) lock);
        }
        return (ya) mutableState;
    }

    /**
     * Resets every piece of session state and publishes a signed-out state that carries `error`
     * for the UI to show.
     */
    public void clearSession(String error) {
        lk1 stateStore = (lk1) syncState;
        synchronized (stateStore) {
            stateStore.c.clear();
            stateStore.f = null;
            stateStore.h = null;
            stateStore.i = null;
            // Bumping `j` inside the same lock as the clears lets holders of an older `j` value
            // see that the store was reset.
            stateStore.j++;
        }
        ((pd1) sessionStore).p(new JSONObject());
        NotificationManager manager = (NotificationManager) ((pd1) notifications).c;
        manager.cancel(25);
        Context appContext = (Context) context;
        p32 workManager = p32.a(appContext);
        i91 cancelState = workManager.b.f;
        di1 executor = workManager.d.a;
        // Cancels the periodic work by the unique name used in `scheduleSync`.
        mf0.t(cancelState, "CancelWorkByName_rapidrabbit-sync", executor, new cj(workManager, (byte) 0));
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
    public JSONObject refreshSession(JSONObject session) throws IOException, URISyntaxException, JSONException, ob {
        JSONObject payload = new JSONObject().put(
                "refreshToken",
                session.getString("refreshToken")
        );
        JSONObject response = postRequest("/auth/refresh", payload, null);
        saveTokens(response, session);
        return ((pd1) this.sessionStore).j();
    }

    /**
     * `JSONObject.put` returns the same object, so `updated` and `session` are one instance and
     * storing `session` stores the new tokens.
     */
    public void saveTokens(JSONObject response, JSONObject session) throws JSONException {
        int n = 1000;
        JSONObject updated = session
                .put("accessToken", response.getString("accessToken"))
                .put("refreshToken", response.getString("refreshToken"));
        long now = System.currentTimeMillis();
        // `expiresIn` is multiplied by 1000 and added to the current epoch milliseconds. For
        // example, an `expiresIn` of 3600 at time T stores T + 3,600,000.
        long ttl = response.getLong("expiresIn") * n;
        updated.put("expiresAt", now + ttl);
        ((pd1) this.sessionStore).p(session);
    }

    /**
     * The stored session, its tokens refreshed first when they have expired. Callers hold `lock`
     * over the whole read, call and write, so a refresh token is never spent twice.
     */
    public JSONObject liveSession() throws IOException, URISyntaxException, JSONException, ob {
        JSONObject session = ((pd1) sessionStore).j();
        return session.optLong("expiresAt") > System.currentTimeMillis() ? session : refreshSession(session);
    }

    /**
     * Stores the session and publishes the state parsed from it.
     */
    public void publish(JSONObject session) {
        ((pd1) sessionStore).p(session);
        userDraftFlow.setValue(parseUserState(session, null));
    }

    /**
     * Signs in with the code the backend texted to `phone`: a new session, without a snapshot yet.
     */
    public void verifyPhone(String phone, String code) throws IOException, URISyntaxException, JSONException, ob {
        JSONObject reply = postRequest("/auth/verify", new JSONObject().put("phone", phone).put("code", code), null);
        JSONObject session = new JSONObject().put("phone", phone).put("username", reply.optString("username"));
        saveTokens(reply, session);
        publish(session);
    }

    /**
     * Saves the profile; a user name that is taken comes back as `ob` 409.
     */
    public void saveProfile(String username, String email) throws IOException, URISyntaxException, JSONException, ob {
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
        by0 builder = new by0(ConnectionSyncWorker.class, (byte) 1);
        a42 wrCfg = builder.b;
        int i = a42.z;
        // The repeat interval is 900,000 ms, which is 15 minutes.
        wrCfg.h = 900_000L;
        wrCfg.i = RangesKt.coerceIn(900_000L, 300_000L, 900_000L);
        LinkedHashSet triggers = new LinkedHashSet<>();
        av0 networkRequest = new av0(null);
        Set contentTriggers = CollectionsKt.toSet(triggers);
        ur constraints = new ur(networkRequest, fv0.CONNECTED, false, false, false, false, -1L, -1L, contentTriggers);
        builder.b.j = constraints;
        p21 request = (p21) builder.a();
        Context appContext = (Context) context;
        p32 workManager = p32.a(appContext);
        List<p21> requests = Collections.singletonList(request);
        u30 existingPolicy = u30.KEEP;
        // Uses the KEEP policy with the same unique name, so calling this again does not enqueue a
        // second independent job.
        new g32(workManager, "rapidrabbit-sync", existingPolicy, requests, 0).a();
    }

    /**
     * Sends `payload` as a JSON POST to the API base plus `endpoint` and returns the parsed JSON
     * response body.
     */
    public static JSONObject postRequest(String endpoint, JSONObject payload, String accessToken) throws IOException, URISyntaxException, JSONException, ob {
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
                // Any status outside 200 to 299 throws `ob` carrying the status code, for example
                // 401 on a rejected token.
                if (200 > code || code >= 300) {
                    int responseCode = http.getResponseCode();
                    throw new ob(responseCode);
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
            update = pq0.q(updateNode, isRequiredForVersion);
        }
        String username = node.optString("username");
        String message = pq0.X("message", node);
        String snapshotDisplayName = snapshotUpdate != null ? snapshotUpdate.optString("displayName") : null;
        String displayName = snapshotDisplayName != null ? snapshotDisplayName : "";

        String lastSync = snapshotUpdate != null ? pq0.X("lastSync", snapshotUpdate) : null;
        boolean active = snapshotUpdate != null && snapshotUpdate.optBoolean("active");

        List locations = subscriptionId;
        if (subscriptionId == null) {
            List parsed = null;
            if (snapshotUpdate != null) {
                JSONArray json = snapshotUpdate.optJSONArray("locations");
                if (json != null) {
                    parsed = pq0.T(json);
                }
            }
            // A missing `locations` array falls back to an empty list, so locations is never null.
            locations = parsed == null ? CollectionsKt.emptyList() : parsed;
        }

        eo1 subscription = null;
        if (snapshotUpdate != null) {
            JSONObject subscriptionObj = snapshotUpdate.optJSONObject("subscription");
            if (subscriptionObj != null) {
                String usedBytesStr = subscriptionObj.optString("usedBytes");
                Long usedLong = StringsKt.toLongOrNull(usedBytesStr);
                // A subscription is built only when `usedBytes` parses to a non-negative number
                // and `planName` is present; otherwise it stays null.
                if (usedLong != null && usedLong.longValue() >= 0L) {
                    long used = usedLong;
                    String planName = pq0.X("planName", subscriptionObj);
                    if (planName != null) {
                        // Localized plan names are collected for "fa" then "en", and a language is
                        // skipped when its name is missing or fails the length check.
                        Iterable languages = CollectionsKt.listOf(new String[]{"fa", "en"});
                        ArrayList localizedNames = new ArrayList<>();
                        for (String language : (Iterable<String>) languages) {
                            JSONObject planNames = subscriptionObj.optJSONObject("planNames");
                            Pair entry = null;
                            if (planNames != null) {
                                String rawName = pq0.X(language, planNames);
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
                        String expiresAt = pq0.X("expiresAt", subscriptionObj);
                        String trafficBytesStr = subscriptionObj.optString("trafficBytes");
                        Long trafficBytes = StringsKt.toLongOrNull(trafficBytesStr);
                        // A missing, unparseable or negative traffic limit becomes null instead of
                        // failing the whole subscription.
                        if (trafficBytes == null || trafficBytes.longValue() < 0L) {
                            trafficBytes = null;
                        }
                        String startedAt = pq0.X("startedAt", subscriptionObj);
                        subscription = new eo1(planName, expiresAt, trafficBytes, used, names, startedAt);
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
                    result = wg0.D(ordered);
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
                && update.id.equals(pq0.X("dismissedUpdateId", node));

        return new UserState(
                displayName,
                true,
                true,
                pq0.X("phone", node),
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
     * Each flag defaults to true when its bit in `i` is clear: bit 0 controls `background` and bit
     * 1 controls `reset`. For example, `i` = 1 gives background false and reset true.
     */
    public static Object refreshAsync$default(SessionRepository sessionRepository, Continuation continuation, int i) {
        boolean background = (i & 1) == 0;
        boolean reset = (i & 2) == 0;
        return BuildersKt.withContext(
                Dispatchers.getIO(), new zp(sessionRepository, reset, background, null), continuation);
    }
}
