/*
 * Sends one server request per data object through Volley and reports back through a
 * BaseDOCallBack. queryTheServer takes one of two paths: a FetchImageDO downloads a bitmap on its
 * own shared queue, while every other subclass is posted as JSON built from its overrides of
 * baseURL(), methodName() and requestParameters(). On a JSON success the raw reply goes into
 * jsonResponse and the subclass's parse() runs before the callback, so callers read parsed fields;
 * on failure errorText is set instead. cancelRequest() relies on queryTheServer having created the
 * request first.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseDO {

    /**
     * Set on each queryTheServer call before requestParameters() runs, so subclasses can read
     * resources from it while building their parameters.
     */
    public Context context;
    /**
     * Holds the Volley error text on failure, and some subclasses' parse() also set it; the
     * callback fires in both cases, so callers check it to tell failure from success.
     */
    public String errorText;
    /**
     * Holds the JSONObject from a successful JSON request; subclasses cast it back in parse().
     */
    public Object jsonResponse;

    //Query...
    public String accessTokenAsRequest;
    public String userIdAsRequest;
    public JSONArray companyListAsRequest;


    private JsonObjectRequest jsonRequest;
    private ImageRequest imageRequest;

    /**
     * Both queues are static, so all instances share them; each is built once, from the first
     * context that reaches its branch, and reused afterwards.
     */
    private static RequestQueue requestQueueOfNonFetchImageDO;
    private static RequestQueue requestQueueOfFetchImageDO;
    /**
     * Read only by the JSON error listener: once set, a failure reported for the cancelled JSON
     * request does not reach the callback.
     */
    private boolean isCancelled;

    public void queryTheServer(Context myContext, final BaseDOCallBack baseDOCallBack) {

        context = myContext;

        if (this instanceof FetchImageDO) {
            //Inits...
            if (requestQueueOfFetchImageDO == null) {
                requestQueueOfFetchImageDO = Volley.newRequestQueue(myContext);
            }

            String urlString = ((FetchImageDO) this).imageURL;
            // Spaces are escaped so the URL is accepted, e.g. "a b.png" becomes "a%20b.png"; other
            // characters are passed on as given.
            urlString = urlString.replaceAll(" ","%20");

            //Req...
            imageRequest = new ImageRequest(urlString,
                    new Response.Listener<Bitmap>() {
                        // Zero max width and height ask Volley for the bitmap at full size; it is
                        // stored on the FetchImageDO before the callback so the caller can read
                        // fetchedImage there.
                        @Override
                        public void onResponse(Bitmap response) {
                            ((FetchImageDO) BaseDO.this).fetchedImage = response;
                            baseDOCallBack.baseDOCallBack(BaseDO.this);
                        }
                    }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
                    new Response.ErrorListener() {
                        public void onErrorResponse(VolleyError error) {
                            BaseDO.this.errorText = error.toString();
                            baseDOCallBack.baseDOCallBack(BaseDO.this);
                        }
                    });

            requestQueueOfFetchImageDO.add(imageRequest);

        }else{
            //Inits...
            if (requestQueueOfNonFetchImageDO == null) {
                requestQueueOfNonFetchImageDO = Volley.newRequestQueue(myContext);
            }

            //Request...
            String baseURL		= baseURL();
            // The subclass hooks supply the endpoint as baseURL plus methodName, and the POST
            // body.
            String methodName	= methodName();
            JSONObject requestParameters = requestParameters();

            //Setting the request parameters...
            if(requestParameters!=null){
                try {
                    // The language code is added to every non-null body after the subclass built
                    // it, so subclasses need not set it; a null body is sent without it.
                    String language = AppConstants.getDefaultLanguage(myContext);
                    requestParameters.put("dataLanguageCode", language);
                } catch (JSONException e) {
                    String tag	= "";
                    String log	= e.toString();
                    Log.e(tag, log);
                }
            }

            //Request...
            jsonRequest = new JsonObjectRequest(Request.Method.POST, baseURL+methodName, requestParameters, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    jsonResponse = response;
                    // parse() runs on the reply before the callback, so the callback sees the
                    // subclass's response fields filled.
                    parse();
                    baseDOCallBack.baseDOCallBack(BaseDO.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(isCancelled==false){
                        error.printStackTrace();
                        errorText = error.toString();
                        baseDOCallBack.baseDOCallBack(BaseDO.this);
                    }
                }
            });

            //Setting a RetryPolicy: timeout increased.
            jsonRequest.setRetryPolicy(
                    new DefaultRetryPolicy(
                            60000,
                            1,
                            1.0f));
            // The retry policy set above gives each attempt a 60000 ms timeout and one retry, so a
            // request can be tried twice before the error listener runs.
            requestQueueOfNonFetchImageDO.add(jsonRequest);
        }
    }

    /**
     * Must follow queryTheServer, which creates the request that is cancelled here.
     */
    public void cancelRequest(){
        isCancelled = true;
        if (this instanceof FetchImageDO) {
            imageRequest.cancel();
        }else{
            jsonRequest.cancel();
        }
    }



    /**
     * These default hooks do nothing or return null; subclasses override them to supply the
     * endpoint, the body and the response parsing.
     */
    public void parse() {

    }

    public String methodName() {

        return null;
    }

    public String baseURL() {

        return null;
    }

    public JSONObject requestParameters() {

        return null;
    }

}
