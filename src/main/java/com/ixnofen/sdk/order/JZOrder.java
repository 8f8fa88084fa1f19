/*
 * Holds one order's resultCode, sdk_orderid, cp_orderid and extension as mutable strings, and
 * renders them as a JSON object string in toString.
 */
package com.ixnofen.sdk.order;

import org.json.JSONException;
import org.json.JSONObject;

public class JZOrder {
	private String resultCode;
	private String sdk_orderid;
	private String cp_orderid;
	private String extension;

	/**
	 * Because the no-argument constructor is private, outside code can build an order only through
	 * the four-field constructor.
	 */
	private JZOrder() {

	}

	public JZOrder(String resultCode, String sdk_orderid, String cp_orderid,
			String extension) {
		super();
		this.resultCode = resultCode;
		this.sdk_orderid = sdk_orderid;
		this.cp_orderid = cp_orderid;
		this.extension = extension;
	}

	public String getCp_orderid() {
		return cp_orderid;
	}

	public String getExtension() {
		return extension;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getSdk_orderid() {
		return sdk_orderid;
	}

	public void setCp_orderid(String cp_orderid) {
		this.cp_orderid = cp_orderid;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setSdk_orderid(String sdk_orderid) {
		this.sdk_orderid = sdk_orderid;
	}

	@Override
	public String toString() {
		// If a JSONException is thrown, it is printed and swallowed, so the method still returns
		// the keys added before it. JSONObject.put with a null value removes the key, so null
		// fields are missing from the output rather than written as null.
		JSONObject object = new JSONObject();
		try {
			object.put("resultCode", resultCode);
			object.put("sdk_orderid", sdk_orderid);
			object.put("cp_orderid", cp_orderid);
			object.put("extension", extension);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
