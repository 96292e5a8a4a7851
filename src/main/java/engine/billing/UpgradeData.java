package engine.billing;

import java.util.Hashtable;

/** What a purchase costs: one text message per unit of the amount. */
public final class UpgradeData {
	public static Hashtable getChargeInfo(int amount) {
		Hashtable info = new Hashtable();
		info.put("message", "Tư phí " + amount + " Nguyên. ");
		info.put("count", new Integer(amount));
		return info;
	}
}
