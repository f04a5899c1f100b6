/*
 * Requests the server's product id list for billing and returns it as a JSON array.
 * startGetPropList stores the callback, builds the URL from the billing URL in the init data, and
 * builds a JSON body with a "common" header and an "options" object holding the pCode, then hands
 * the body to LTNetBase.startTask. call encrypts that body with a fresh DES key per request and
 * decrypts the reply with the same key. Response parses the reply and reports through the stored
 * callback. mCallback is replaced on each start and read in Response.
 */
package com.zenmelin.android.channels.GooglePayLibrary;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.sdk.utils.secret.LTCreateSecret;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LTBase_GoolePay_GetPropList extends LTNetBase {
	private String GetBilling_Url;
	/**
	 * Path appended to the billing URL from the init data.
	 */
	public static final String b_List_Url = "/getProductId/list.do";

	/**
	 * Success gets code 0 and the "props" array. Fail gets -1 when the URL is empty and -3 for an
	 * empty reply, a non-"0" status, or a malformed reply.
	 */
	public interface GetGSCPropList_Net_callback {
		void Success(int code, JSONArray result);

		void Fail(int code, String msg);
	}

	private GetGSCPropList_Net_callback mCallback;

	public LTBase_GoolePay_GetPropList(Context context) {
		super(context);
	}

	public void startGetPropList(GetGSCPropList_Net_callback callback) {

		this.mCallback = callback;
		this.GetBilling_Url = LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl() + b_List_Url;
		if (LTSDKUtils.isEmpty(GetBilling_Url)) {
			mCallback.Fail(-1, "");
			return;
		}

		JSONObject mJsonStr = new JSONObject();

		JSONObject options = new JSONObject();
		// A JSONException is only printed, and the request is still sent with whatever fields were
		// added before it.
		try {
			options.put("pCode", LTBaseDataCollector.getInstance().getPcode());
			mJsonStr.put("common", ReqData_head());
			mJsonStr.put("options", options);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		startTask(this.GetBilling_Url, mJsonStr.toString());
	}

	/**
	 * Each null value is sent as an empty string. idfa and deviceUniqueId are always empty. The
	 * phone-info map values are cast to String, so a non-String value throws ClassCastException,
	 * which this catch block does not handle.
	 */
	private JSONObject ReqData_head() {
		JSONObject mJsonStr_head = new JSONObject();

		try {
			JSONObject mJsonStr_device = new JSONObject();
			mJsonStr_head.put("interfaceId", "0009");
			mJsonStr_head.put("tokenId", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserToken()));
			mJsonStr_head.put("sessionId", isStringNull(LTBaseDataCollector.getInstance().getNetInitData().getSessionId()));

			mJsonStr_head.put("serviceId", isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
			mJsonStr_head.put("channelId", isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getChannelId()));
			mJsonStr_head.put("deviceGroupId", isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId()));
			mJsonStr_head.put("localeId", isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()));

			mJsonStr_device.put("mac", isStringNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_mac")));
			mJsonStr_device.put("idfa", "");
			mJsonStr_device.put("deviceUniqueId", "");
			mJsonStr_device.put("phoneNum", isStringNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_phonenum")));
			mJsonStr_head.put("device", mJsonStr_device);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mJsonStr_head;

	}

	private String isStringNull_2(String value) {
		if (!LTSDKUtils.isEmpty(value))
			return value;
		else
			return "-1";
	}

	/**
	 * Only null is replaced, with ""; an empty string passes through unchanged.
	 */
	private String isStringNull(String value) {
		if (null == value)
			return "";
		else
			return value;
	}

	/**
	 * The body is encrypted with a newly created key and sent as jsonStr. The key itself is
	 * encrypted with the default key and sent as dk, so the server can decrypt the body and
	 * encrypt its reply with the same key. The method returns null when there is no reply or when
	 * any step throws, and Response treats null as no data.
	 */
	@Override
	protected String call(String params) {
		String res = null;
		try {
			LTHttpGoHttp mHttpGoHttp = new LTHttpGoHttp(mContext);
			// 请求体含 tokenId / sessionId，只记录长度
			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data length = " + params.length());
			String secretKey = LTSDKUtils.CreateSecretKey();
			String sign = LTCreateSecret.EncryptByDESFromStringKey(params, secretKey);
			String dk = LTSDKUtils.EncryptByDESFromdefKey(secretKey);
			String res_str = mHttpGoHttp.Get_HttpString(Url, "jsonStr=" + sign + "&dk=" + dk, false, true, LTBaseDataCollector.getInstance().getNetHeader(), 0);

			if (null != res_str)
				res = LTSDKUtils.DecryptByDESFromStringKey(res_str, secretKey);
			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = " + res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Success requires common.reset, common.status and options.props all to be present, with
	 * status "0". For example, {"common":{"reset":"x","status":"0"},"options":{"props":[]}} gives
	 * Success(0, []). A status of "1", or a missing field that raises JSONException, falls through
	 * to Fail(-3).
	 */
	@Override
	protected boolean Response(String value) {
		Logs.i("LTBaseSDKLog", "Response data:" + value);
		try {
			if (value != null && value.length() > 0) {
				JSONObject jsonObject = new JSONObject(value);
				JSONObject head = jsonObject.getJSONObject("common");
				String reset = head.getString("reset");
				String status = head.getString("status");
				Logs.i("LTBaseSDKLog", "Response reset：" + reset + " status:" + status);
				if (status.equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONObject("options").getJSONArray("props");
					Logs.i("LTBaseSDKLog", "Response props.length():" + jsonArray.length());
					mCallback.Success(0, jsonArray);
					return true;
				}
			} else {
				// The failure message is the localized string resource "ltbase_http_error_nodata".
				if (mCallback != null)
					mCallback.Fail(-3, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
				return false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mCallback.Fail(-3, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
		return false;
	}

}
