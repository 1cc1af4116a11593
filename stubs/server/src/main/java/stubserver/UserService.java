/*
 * Part of the stand-in for the dealer's backend (see StubServer): eSalesUserServices.svc — login against the users of
 * the data file, logout, and the app configuration shown on the login screen.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserService {

    static final String PATH = "eSalesUserServices.svc/";

    static void register(StubServer server) {
        Data data = server.data;
        server.on(PATH + "login", request -> {
            JSONObject user = data.find("users", "UserName", request.optString("username"));
            if (user == null || !user.optString("Password").equals(request.optString("password"))) {
                // The app shows its invalid-login text for a result that is not an object.
                return Data.wrap("ValidateUserResult", JSONObject.NULL);
            }
            JSONObject result = new JSONObject();
            result.put("AccessToken", data.openSession(user));
            result.put("UserId", user.opt("UserId"));
            result.put("UserName", user.optString("UserName"));
            result.put("CompanyList", new JSONArray(user.optJSONArray("Companies").toString()));
            result.put("UserCompanyList", new JSONArray(user.optJSONArray("Companies").toString()));
            result.put("AccessControlList", user.optJSONArray("AccessControlList"));
            if (user.has("DataLanguageCode")) {
                result.put("DataLanguageCode", user.optString("DataLanguageCode"));
            }
            return Data.wrap("ValidateUserResult", result);
        });
        server.on(PATH + "logout", request -> {
            data.closeSession(request.optString("accesstoken"));
            return new JSONObject();
        });
        server.on(PATH + "config/getappconfig", request ->
                Data.wrap("GetApplicationConfigurationResult", data.root.getJSONObject("appConfig")));
    }
}
