package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Stand-in back end (part of StubBackend): the sign-in service AUTH.API. Anonymous tokens, login with login and
 * password (POST v2/webuserauth, error codes as the app maps them: "1" wrong login or password, "2" disabled,
 * "6" unknown culture), session status (GET) and logout (DELETE) on the same path, the WAuthToken
 * (POST v2/wauthtoken), and PKCE: authorize answers 302 to the redirect URI with a code, token checks the
 * verifier against the S256 challenge.
 */
final class AuthRoutes {
    private final DataSet data;

    AuthRoutes(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        String p = c.path;
        if (p.endsWith("/AUTH.API/v2/anonymousauth") && c.method.equals("POST")) {
            c.json(200, DataSet.envelope(session(data.issueToken("anon", "anonymous"), null)));
        } else if (p.endsWith("/AUTH.API/authorize")) {
            authorize(c);
        } else if (p.endsWith("/AUTH.API/token") && c.method.equals("POST")) {
            token(c);
        } else if (p.endsWith("/AUTH.API/v2/webuserauth") && c.method.equals("POST")) {
            login(c);
        } else if (p.endsWith("/AUTH.API/v2/webuserauth") && c.method.equals("GET")) {
            String owner = data.tokenOwner(c.cookie("XAuthToken"));
            if (owner == null) c.json(401, DataSet.error("7"));
            else c.json(200, DataSet.envelope(session(c.cookie("XAuthToken"), data.find("users", "login", owner))));
        } else if (p.endsWith("/AUTH.API/v2/webuserauth") && c.method.equals("DELETE")) {
            synchronized (data) {
                data.tokens.remove(c.cookie("XAuthToken"));
            }
            c.json(200, new JsonObject());
        } else if (p.endsWith("/AUTH.API/v2/wauthtoken") && c.method.equals("POST")) {
            // Without a user session (no cookie, or an anonymous one) the web token is an anonymous one.
            String owner = data.tokenOwner(c.cookie("XAuthToken"));
            if (owner == null) owner = "anonymous";
            c.json(200, DataSet.envelope(session(data.issueToken("wauth", owner), data.find("users", "login", owner))));
        } else {
            return false;
        }
        return true;
    }

    private static JsonObject session(String token, JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("id", user == null ? null : DataSet.str(user, "id"));
        s.addProperty("preferredCulture", "fr-FR");
        s.addProperty("token", token);
        s.addProperty("userAccountCode", user == null ? null : DataSet.str(user, "userCode"));
        return s;
    }

    private void login(Call c) {
        JsonObject body = c.body().isJsonObject() ? c.body().getAsJsonObject() : new JsonObject();
        String login = DataSet.str(body, "login");
        String password = DataSet.str(body, "password");
        String culture = DataSet.str(body, "preferredCulture");
        JsonObject user = login == null ? null : data.find("users", "login", login);
        if (user == null || !DataSet.str(user, "password").equals(password)) {
            c.json(401, DataSet.error("1"));
        } else if ("disabled".equals(DataSet.str(user, "status"))) {
            c.json(401, DataSet.error("2"));
        } else if (culture == null || !culture.matches("[a-z]{2}-[A-Z]{2}")) {
            c.json(401, DataSet.error("6"));
        } else {
            c.json(200, DataSet.envelope(session(data.issueToken("user", DataSet.str(user, "login")), user)));
        }
    }

    private void authorize(Call c) {
        String challenge = c.q("authorizationRequest.code_challenge");
        String redirect = c.q("authorizationRequest.redirect_uri");
        if (challenge == null || challenge.isEmpty() || redirect == null || c.q("authorizationRequest.client_id") == null
                || !"S256".equals(c.q("authorizationRequest.code_challenge_method"))) {
            c.json(400, DataSet.error("invalid_request"));
            return;
        }
        String code = "code" + data.next();
        synchronized (data) {
            data.authCodes.put(code, challenge);
        }
        c.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
    }

    private void token(Call c) {
        String verifier = c.q("authorizationGrant.code_verifier");
        String challenge;
        synchronized (data) {
            challenge = data.authCodes.remove(String.valueOf(c.q("authorizationGrant.code")));
        }
        if (challenge == null || verifier == null || !challenge.equals(s256(verifier))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            c.json(400, error);
            return;
        }
        String token = data.issueToken("access", "pkce");
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("accessToken", token);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", 1200);
        c.json(200, reply);
    }

    static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
