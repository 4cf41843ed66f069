package com.dravitro.liao.h5.plugin;

/** 枚举值 */
public enum AppEnum {

	/** 标题 */
	Title(1),
	/** 实现打电话功能 */
	CallPhone(2),
	/** 分享 */
	Share(3),
	/** 弹框toast */
	Toast(4),
	/** 关闭分享按钮 */
	HideShare(5),
	/** 显示进度框 */
	ShowProgressDialog(6),
	/** 隐藏进度框 */
	HideProgressDialog(7),
	/** 关闭当前Activity页面 */
	FinshActivity(8),
	/** 显示分享主按钮 */
	ShowShareItem(9),
	/** 跳转到支付宝支付 */
	Alipay(10),
	/** 跳转到微信支付 */
	WeixinPay(11),
	/** 支付的时候加载数据，不可点击相关按钮 */
	PayLoad(12),
	/** 刷新中奖历史页面 */
	RefreshWinningRecord(13),
	/** 设置标题 */
	SetTitle(14),
	/** 显示支付选择弹框 */
	ShowPayDialog(15),
	/** 显示大图-查看订单飞机票 */
	ShowLargePic(16),
	/**换一批**/
	ChangePharmacy(18),
	/**店铺列表title**/
	OrderFilterName(19),
	/**隐藏店铺列表title**/
	HideOrderFilterName(20),
	/**小程序（APP->APP）跳转**/
	ForwardHomePage(21),
	/**变更到新加载的页面类型**/
	CHANGE_PAGE_TYPE(22),
	/**吹牛皮**/
	CUSTOM_IM(23),

	/** 奇点支付成功**/
	QD_PAY_SUCCESS(24);

	private int value = 0;

	private AppEnum(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
