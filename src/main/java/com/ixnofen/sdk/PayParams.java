/*
 * Plain mutable bean for one purchase: the order, the product, the quantity and the buying role's
 * server, level and VIP data. It has one getter and one setter per field and no checks, so any
 * field may stay null or zero.
 */
package com.ixnofen.sdk;

/**
 * 支付参数
 * @description PayParams, filled by the game and handed to JZPay.pay
 */
public class PayParams {

	/**
	 * CP订单号
	 */
	private String orderID;

	/**
	 * 商品id
	 */
	private String productId;

	/**
	 * 商品名称
	 */
	private String productName;

	/**
	 * 商品单价
	 */
	private int price;

	/**
	 * 商品数量
	 */
	private int buyNum;

	/**
	 * 角色当前游戏币
	 */
	private int coinNum;

	/**
	 * 区服ID
	 */
	private String serverId;

	/**
	 * 区服名称
	 */
	private String serverName;

	/**
	 * 角色ID
	 */
	private String roleId;

	/**
	 * 角色名字
	 */
	private String roleName;

	/**
	 * 角色等级
	 */
	private int roleLevel;

	/**
	 * VIP等级
	 */
	private String vip;

	/**
	 * 附加字段
	 */
	private String extension;

	/**
	 * VerifyUtils passes this value back in both its success and failure pay callbacks, so it is
	 * the game's key for matching a reply to its order.
	 */
	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * VerifyUtils reports the order total as price times buyNum, so the example order of 600 at 2
	 * units is reported as 1200; both are plain ints with no unit or range check.
	 */
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	/**
	 * Gson serializes every field, this one included, into the order JSON that VerifyUtils posts.
	 */
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
