/*
 * Carries the content of one share request and defines the code tables used to pick a share
 * template, a share target and a login channel.
 */
package com.zenmelin.sdk.base.share;

/**
 * Share targets use 1 to 7, with 0 for an unknown target, and login channels use 1001 to 1003, so
 * the two sets of codes do not overlap. Share_Type_Unkonw and Share_Type_Unkown hold the same
 * value 0, and the first is marked deprecated.
 */
public class LTShareParams {
	/* ======            分享文案模板的标识               ======*/
	/** 纯文本 */
	public static final String Share_Flag_Text = "text";
	/** 带一张图的文本 */
	public static final String Share_Flag_TextImage = "textimage";
	/** 外部链接对应一张图 */
	public static final String Share_Flag_Link = "link";
	/* ======            分享文案模板的标识               ======*/
	
	/* ======            分享途径             ======*/
	/** 未知途径，不支持的途径*/
	@Deprecated
	public static final int Share_Type_Unkonw = 0;
	/** 未知途径，不支持的途径*/
	public static final int Share_Type_Unkown = 0;

	/** QQ*/
	public static final int Share_Type_QQ = 1;
	/** QQ空间*/
	public static final int Share_Type_Qzone = 2;
	/** 微信*/
	public static final int Share_Type_WeChat = 3;
	/** 微信群*/
	public static final int Share_Type_WeChatLine = 4;
	/** 新浪微博*/
	public static final int Share_Type_SinaWeiBo = 5;
	/** Facebook*/
	public static final int Share_Type_Facebook = 6;
	/** Twitter*/
	public static final int Share_Type_Twitter = 7;
	/* ======            分享途径             ======*/
	
	
	/* ======            登录、注册、绑定渠道             ======*/
	/** QQ*/
	public static final int Login_Type_QQ = 1001;
	/** WeChat*/
	public static final int Login_Type_WeChat = 1002;
	/** WeiBo*/
	public static final int Login_Type_WeiBo = 1003;
	/* ======            登录、注册、绑定渠道             ======*/

	private String shareFlag;// 分享类型 -->  Share_Flag_Text  Share_Flag_TextImage  Share_Flag_Link
	private String shareTaskID;// 分享任务ID
	
	private String shareText;// 单纯文字分享
	private String shareImagepath;// 单张图片分享
	private String shareThumbImage;// 分享外链用图片路径
	
	private String shareUrl;// 外链分享链接
	private String shareTitle;// 外链分享标题
	
	
	
	
	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareImagepath() {
		return shareImagepath;
	}

	public void setShareImagepath(String shareImagepath) {
		this.shareImagepath = shareImagepath;
	}

	public String getShareThumbImage() {
		return shareThumbImage;
	}

	public void setShareThumbImage(String shareThumbImage) {
		this.shareThumbImage = shareThumbImage;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareTaskID() {
		return shareTaskID;
	}

	public void setShareTaskID(String shareTaskID) {
		this.shareTaskID = shareTaskID;
	}

	public String getShareFlag() {
		return shareFlag;
	}

	/**
	 * No check against the three Share_Flag constants is made, so an unknown flag or null is
	 * stored as given.
	 */
	public void setShareFlag(String shareFlag) {
		this.shareFlag = shareFlag;
	}

	@Override
	public String toString() {
		// Lists all seven fields for logging, and unset fields print as null. For example, params
		// with only shareText "hi" show shareText = hi and null for the other six.
		return " LTShareParams = {shareFlag = "+this.shareFlag
				+" ,shareTaskID = "+this.shareTaskID
				+" ,shareText = "+this.shareText
				+" ,shareImagepath = "+this.shareImagepath
				+" ,shareThumbImage = "+this.shareThumbImage
				+" ,shareUrl = "+this.shareUrl
				+" ,shareTitle = "+this.shareTitle
				+"}";
	}
	
	
}
