/*
 * Answers per-build questions about which customer app is running by comparing Helper.CUSTOMER_ID
 * and Helper.LANGUAGE against fixed ids, and derives branding colours, a header logo, UI style and
 * country flags from those answers. The per-customer predicates all funnel into _checkAll, and the
 * colour, logo, franchise and country methods combine them in if/else chains where the first
 * matching customer wins. Three static fields act as lazy caches: the branch count read from the
 * database, and the Belgium and Netherlands flags, which are computed once on first call and then
 * reused.
 */
package nl.veldadex.kid_189.Objects;

import android.graphics.Color;

import nl.veldadex.kid_189.DBResult;
import nl.veldadex.kid_189.DatabaseManager;
import nl.veldadex.kid_189.Helper;
import nl.veldadex.kid_189.R;

public class ObjectExceptionCustomers {
	/**
	 * -1 means the branch count has not been read yet; is_Franchise keeps querying the database
	 * while it is still -1.
	 */
	private static int _branchCount = -1;
	/**
	 * null means not computed yet; once set by is_Belgium the value is reused and nothing shown
	 * resets it.
	 */
	private static Boolean _isBelgium = null;
	private static Boolean _isNetherlands = null;
	
	/**
	 * Clear the branch count variable.
	 */
	public static void clear() {
		// Only the branch count is reset; the cached _isBelgium and _isNetherlands values stay as
		// they were.
		ObjectExceptionCustomers._branchCount = -1;
	}	
	
	
	/**
	 * Each is_Nl predicate is true only when the customer id equals its number and the app
	 * language is Dutch; for example, id 22 with Turkish as the language gives false.
	 */
	public static boolean is_Nl22_MijnAvondWinkel() {
		return _checkNetherlands(22);
	}
	public static boolean is_Nl59_NightshopCapelle() {
		return _checkNetherlands(59);
	}
	public static boolean is_Nl65_PizzaAmsterdam() {
		// Groups several customers under one flag, so id 337 with Dutch language also makes this
		// true and every check of this method (such as is_Nl_blackUI) treats them alike.
		return _checkNetherlands(65) ||
			   is_Nl337_PizzaAversa() ||
			   is_Nl361_KotaRadja() ||
			   is_Nl382_SteaqHouse() ||
			   is_Nl401_Sakana() ||
			   is_Nl417_Ichi() ||
			   is_Nl482_Faridas() ||
			   is_Nl521_SapporoJapansRestaurant() || 
			   is_Nl566_SomethingNieuwSushiVelp() ||
			   is_Nl571_KyotoSushiHengelo();
	}

	public static boolean is_Nl69_SushiKings() {
		return _checkNetherlands(69);
	}
	public static boolean is_Nl74_Piramide() {
		// Also true for customer 220, so anything keyed on this method covers both customers.
		return _checkNetherlands(74) || is_Nl220_Chicken_Spot();
	}
	public static boolean is_Nl109_Atlantic_Pizza() {
		return _checkNetherlands(109);
	}
	public static boolean is_Nl130_Ciro_1939() {
		return _checkNetherlands(130);
	}
	public static boolean is_Nl138_Chef_India() {
		return _checkNetherlands(138);
	}
	public static boolean is_Nl143_Apolonia_Food_Plaza() {
		return _checkNetherlands(143);
	}
	public static boolean is_Nl148_SushiPoint() {
		return _checkNetherlands(148);
	}
	public static boolean is_Nl149_Shabu_2go() {
		return _checkNetherlands(149);
	}
	public static boolean is_Nl149_Shabu_2go_InterApp() {
		if (_checkNetherlands(149)) {
			return false;
		}
		return false;
	}
	public static boolean is_Nl151_SushiFactory_AllYouCanEat() {
		return _checkNetherlands(151);
	}
	public static boolean is_Nl160_BubbleTeaBar() {
		return _checkNetherlands(160);
	}
	public static boolean is_Nl163_VitamineKraam() {
		return _checkNetherlands(163);
	}
	public static boolean is_Nl175_SushiWestland() {
		return _checkNetherlands(175);
	}
	public static boolean is_Nl179_SanMarcoCiaoExpress() {
		return _checkNetherlands(179);
	}
	public static boolean is_Nl183_Jolide() {
		return _checkNetherlands(183);
	}
	public static boolean is_Nl188_Tatlises_Cigkofte() {
		return _checkNetherlands(188);
	}
	public static boolean is_Nl195_Pizza_Service_Nederland() {
		return _checkNetherlands(195);
	}
	public static boolean is_Nl197_Sushi_So_Tasty() {
		return _checkNetherlands(197);
	}
	public static boolean is_Nl198_24uur_service() {
		return _checkNetherlands(198);
	}
	public static boolean is_Nl200_Breakfast_Broodjes() {
		return _checkNetherlands(200);
	}
	public static boolean is_Nl212_VIP_Carwash() {
		return _checkNetherlands(212);
	}
	public static boolean is_Nl220_Chicken_Spot() {
		return _checkNetherlands(220);
	}
	public static boolean is_Nl221_Biergemak() {
		return _checkNetherlands(221);
	}
	public static boolean is_Nl230_Chocolicious() {
		return _checkNetherlands(230);
	}
	public static boolean is_Nl257_MannaDeli() {
		return _checkNetherlands(257);
	}
	public static boolean is_Nl259_SmulFood() {
		return _checkNetherlands(259);
	}
	public static boolean is_Nl274_CentralKitchen() {
		return _checkNetherlands(274);
	}
	public static boolean is_Nl316_DelftGroupApp() {
		return _checkNetherlands(316);
	}
	public static boolean is_Nl326_BuddyDelivery() {
		return _checkNetherlands(326);
	}
	public static boolean is_Nl328_ThaiKitchen() {
		return _checkNetherlands(328);
	}
	public static boolean is_Nl340_MeatAndWhiskeyBar() {
		return _checkNetherlands(340);
	}
	public static boolean is_Nl361_KotaRadja() {
		return _checkNetherlands(361);
	}
	public static boolean is_Nl363_ContiniRistoranteItaliano() {
		return _checkNetherlands(363);
	}
	public static boolean is_Nl374_DiDiMRestaurantEetcafe() {
		return _checkNetherlands(374);
	}
	public static boolean is_Nl383_RestaurantHongFa() {
		return _checkNetherlands(383);
	}
	public static boolean is_Nl401_Sakana() {
		return _checkNetherlands(401);
	}
	public static boolean is_Nl417_Ichi() {
		return _checkNetherlands(417);
	}
	public static boolean is_Nl482_Faridas() {
		return _checkNetherlands(482);
	}
	public static boolean is_Nl489_De_Vitaminebron() {
		return _checkNetherlands(489);
	}
	public static boolean is_Nl492_AlanEnPims() {
		return _checkNetherlands(492);
	}
	public static boolean is_Nl520_SfizioEnBroodjeMario() {
		return _checkNetherlands(520);
	}
	public static boolean is_Nl521_SapporoJapansRestaurant() {
		return _checkNetherlands(521);
	}
	public static boolean is_Nl560_BonChefBergschenhoek() {
		return _checkNetherlands(560);
	}
	public static boolean is_Nl566_SomethingNieuwSushiVelp() {
		return _checkNetherlands(566);
	}
	public static boolean is_Nl570_SushiNowAndMoreArnhem() {
		return _checkNetherlands(570);
	}
	public static boolean is_Nl571_KyotoSushiHengelo() {
		return _checkNetherlands(571);
	}
	public static boolean is_Nl578_RitzyBurgersAndMoreOudBeijerland() {
		return _checkNetherlands(578);
	}
	public static boolean is_Nl590_DidimTilburg() {
		return _checkNetherlands(590);
	}
	
	
	// Belgium.
	public static boolean is_Nl223_Casa_Nostra() {
		// These ids still go through the Dutch-language check; is_Belgium combines them, so they
		// count as Belgium only while the language is Dutch.
		return _checkNetherlands(223);
	}
	public static boolean is_Nl315_PizzaTalia() {
		return _checkNetherlands(315);
	}
	public static boolean is_Nl331_AvondwinkelNightian() {
		return _checkNetherlands(331);
	}
	public static boolean is_Nl334_EatPoint() {
		return _checkNetherlands(334);
	}
	public static boolean is_Nl337_PizzaAversa() {
		return _checkNetherlands(337);
	}
	public static boolean is_Nl377_TatKebap() {
		return _checkNetherlands(377);
	}
	public static boolean is_Nl382_SteaqHouse() {
		return _checkNetherlands(382);
	}
	public static boolean is_Nl399_AlkensEethuis() {
		return _checkNetherlands(399);
	}
	public static boolean is_Nl419_RoyalvisEnTraiteur() {
		return _checkNetherlands(419);
	}
	public static boolean is_Nl420_PizzerieMere() {
		return _checkNetherlands(420);
	}
	public static boolean is_Nl432_TheRibhouse() {
		return _checkNetherlands(432);
	}
	public static boolean is_Nl477_PizzaMasters() {
		return _checkNetherlands(477);
	}
	public static boolean is_Nl508_Pizza_Angelo() {
		return _checkNetherlands(508);
	}
	public static boolean is_Nl512_Pizza_Sam() {
		return _checkNetherlands(512);
	}
	public static boolean is_Nl541_PizzaService() {
		return _checkNetherlands(541);
	}
	public static boolean is_Nl542_OrontesDonerKebap() {
		return _checkNetherlands(542);
	}
	public static boolean is_Nl543_PizzaHeet() {
		return _checkNetherlands(543);
	}
	public static boolean is_Nl548_PizzaHeat() {
		return _checkNetherlands(548);
	}
	public static boolean is_Nl544_PizzaYolo() {
		return _checkNetherlands(544);
	}
	public static boolean is_Nl597_PitaOostmalle() {
		return _checkNetherlands(597);
	}
	
	
	// Turkey.
	public static boolean is_Tr3_Waffle_Cafe() {
		// Turkish predicates require Turkish as the app language as well as the id.
		return _checkTurkey(3);
	}
	public static boolean is_Tr24_DonerciOrhan() {
		return _checkTurkey(24);
	}
	
	public static boolean is_Nl394_AppsmenSpain() {
		// Unlike the other predicates, the language is not checked, so id 394 matches in any
		// language.
		return Helper.CUSTOMER_ID == 394;
	}
	
	public static int mainColor() {
		// Starts at black and the first matching branch wins, so a customer not listed keeps
		// black.
		int color = Color.BLACK;
		if (is_Nl74_Piramide() || is_Nl230_Chocolicious()) {
			// Because is_Nl74_Piramide is also true for id 220, customer 220 gets this branch's
			// colour here rather than the later Chicken Spot branch.
			color = Color.parseColor("#542209");
		}
		else if(is_Nl130_Ciro_1939()) {
			color = Color.BLACK;
		}
		else if(is_Nl138_Chef_India()) {
			color = Color.parseColor("#f36f2c");
		}
		else if(is_Nl151_SushiFactory_AllYouCanEat()) {
			color = Color.parseColor("#ff0000");
		}
		else if(is_Nl175_SushiWestland()) {
			color = Color.parseColor("#e40058");
		}
		else if(is_Nl188_Tatlises_Cigkofte()) {
			color = Color.parseColor("#eb1821");
		}
		else if(is_Nl195_Pizza_Service_Nederland()) {
			color = Color.parseColor("#c30001");
		}
		else if(is_Nl197_Sushi_So_Tasty()) {
			color = Color.parseColor("#bf0000");
		}
		else if(is_Nl198_24uur_service()) {
			color = Color.parseColor("#2e3094");
		}
		else if(is_Nl220_Chicken_Spot()) {
			color = Color.parseColor("#cb313f");
		}
		else if(is_Nl363_ContiniRistoranteItaliano()) {
			color = Color.parseColor("#bf0000");
		}
		else if(is_Tr3_Waffle_Cafe()) {
			color = Color.parseColor("#1b72a1");
		}
		return color;
	} // default: black
	
	public static int mainColor2() {
		// Starts at white; customers whose branch is empty keep white, while unlisted customers
		// fall through to the else and take mainColor.
		int color = Color.WHITE;
		if(is_Nl74_Piramide() || is_Nl230_Chocolicious()) {
			color = Color.parseColor("#f79200");
		}
		else if(is_Nl130_Ciro_1939()) {
			color = Color.RED;
		}
		else if (is_Nl138_Chef_India()) {
			// keeps white
		}
		else if(is_Nl151_SushiFactory_AllYouCanEat()) {
			color = Color.parseColor("#ffffff");
		}
		else if(is_Nl175_SushiWestland()) {
			color = Color.parseColor("#a7c400");
		}
		else if(is_Nl188_Tatlises_Cigkofte()) {
			// keeps white
		}
		else if(is_Nl195_Pizza_Service_Nederland()) {
			color = Color.parseColor("#ffea57");
		}
		else if(is_Nl197_Sushi_So_Tasty()) {
			// keeps white
		}
		else if(is_Nl198_24uur_service()) {
			// keeps white
		}
		else if(is_Nl220_Chicken_Spot()) {
			color = Color.parseColor("#ed9b26");
		}
		else if(is_Tr3_Waffle_Cafe()) {
			color = Color.parseColor("#fdcf33");
		}
		else {
			// For example, customer 363 is not listed here, so it gets #bf0000 from mainColor.
			color = mainColor();
		}
		return color;
	}
	
	public static int mainColor3() {
		// The Chicken Spot branch is checked directly here, without the Piramide check that
		// precedes it in the other two methods, so customer 220 gets #f88521; others not listed
		// fall back to mainColor.
		int color = Color.WHITE;
		if(is_Nl151_SushiFactory_AllYouCanEat()) {
			color = Color.parseColor("#000000");
		}
		else if(is_Nl220_Chicken_Spot()) {
			color = Color.parseColor("#f88521");
		}
		else if (is_Tr3_Waffle_Cafe()) {
			color = Color.parseColor("#2489bf");
		}
		else {
			color = mainColor();
		}
		return color;
	} // default: main color
	
	public static int mainColor(int index) {
		// Negative indexes -1, -2 and -3 give fixed colours, 0 to 2 pick one of the three branding
		// colours, and any other index keeps mainColor.
		int color = mainColor();
		if (index == -2) {
			color = Color.GREEN;
		}
		else if(index == -1) {
			color = Color.RED;
		}
		else if(index == -3) {
			color = Color.BLUE;
		}
		else if(index == 0) {
			color = mainColor();
		}
		else if(index == 1) {
			color = mainColor2();
		}
		else if(index == 2) {
			color = mainColor3();
		}
		return color;
	}

	// gets the header logo id.
	public static int getHeaderLogoID() {
		// Only customer 220 has a header logo; callers get 0 for every other customer.
		int imageID = 0; // 0 = default;
		
		if (is_Nl220_Chicken_Spot()) {
			imageID = R.drawable.header_logo_220;
		}
		return imageID;
	}
	
	public static boolean is_Nl_blackUI() {
		// Includes every customer covered by is_Nl65_PizzaAmsterdam, so ids such as 337 and 382
		// also get the black UI.
		return (is_Nl65_PizzaAmsterdam() ||
				is_Nl130_Ciro_1939() ||
				is_Nl143_Apolonia_Food_Plaza() ||
				is_Nl148_SushiPoint() ||
				is_Nl183_Jolide());
	}

	/**
	 * Is this customers app a franchise? Normally this is the case if there are multiple branches.
	 */
	public static boolean is_Franchise() {
		boolean result = false;

		// Queries only while the count is unread and the table exists; if the query fails the
		// count stays -1 and the next call tries again.
		if (ObjectExceptionCustomers._branchCount == -1 && DatabaseManager.existsSQLiteTable("vestigingen")) {
			String SQL = "SELECT COUNT( vID ) AS branchesCount FROM vestigingen";
			DBResult res = DatabaseManager.SELECTSQLiteQuery(SQL);
			if (res.getExecuteResult()) {
				ObjectExceptionCustomers._branchCount = res.getResultInt(0, 0);
			}
		}

	    // The branch count only matters for Turkish apps: a Turkish app with 3 branches is a
	    // franchise, while a Dutch app with 3 branches is one only if it is customer 220 or 316.
	    if (is_Nl220_Chicken_Spot() ||
	    	is_Nl316_DelftGroupApp() ||
	    	(is_Turkey() && ObjectExceptionCustomers._branchCount > 1)
	       ) {
	    	result = true;
	    }


		return result;
	}
	
	public static boolean is_Nl_AllYouCanEat() {
		return is_Nl151_SushiFactory_AllYouCanEat();
	}

	// language/belgium exceptions.
	public static boolean is_Belgium() {
		if (_isBelgium == null) {
			// Evaluated once with the id and language current at the first call; later calls
			// return the cached result.
			_isBelgium = is_Nl223_Casa_Nostra() ||
	 		is_Nl315_PizzaTalia() ||
			is_Nl331_AvondwinkelNightian() ||
			is_Nl334_EatPoint() ||
			is_Nl337_PizzaAversa() ||
			is_Nl377_TatKebap() ||
			is_Nl382_SteaqHouse() ||
			is_Nl399_AlkensEethuis() ||
			is_Nl419_RoyalvisEnTraiteur() ||
			is_Nl420_PizzerieMere() ||
			is_Nl432_TheRibhouse() ||
			is_Nl477_PizzaMasters() ||
			is_Nl508_Pizza_Angelo() ||
			is_Nl512_Pizza_Sam() ||
			is_Nl541_PizzaService() ||
			is_Nl542_OrontesDonerKebap() ||
			is_Nl543_PizzaHeet() ||
			is_Nl548_PizzaHeat() ||
			is_Nl544_PizzaYolo() ||
			is_Nl597_PitaOostmalle();
		}

		return _isBelgium;
	}
	
	// language/Netherlands exceptions.
	public static boolean is_Netherlands() {
		if (_isNetherlands == null) {
			// Dutch language counts as Netherlands only when the customer is not one of the
			// Belgium ids; the result is cached like _isBelgium.
			_isNetherlands = Helper.LANGUAGE == Helper.LANGUAGE_DUTCH && ! is_Belgium();
		}

		return _isNetherlands;
	}
	
	public static boolean is_Spain() {
		// True for a Spanish-language build or for customer 394 in any language.
		return (Helper.LANGUAGE == Helper.LANGUAGE_SPANISH || is_Nl394_AppsmenSpain());
	}

	/**
	 * Turkish customer exceptions.
	 */
	public static boolean is_Turkey() {
		return Helper.LANGUAGE == Helper.LANGUAGE_TURKISH;
	}

	/**
	 * Checks for Dutch customer exceptions.
	 */
	@SuppressWarnings("unused")
	private static boolean _checkNetherlands(int customerID) {
		return _checkAll(Helper.LANGUAGE_DUTCH, customerID);
	}
	
	/**
	 * Checks for Turkish customer exceptions.
	 */
	@SuppressWarnings("unused")
	private static boolean _checkTurkey(int customerID) {
		return _checkAll(Helper.LANGUAGE_TURKISH, customerID);
	}

	
	private static boolean _checkAll(int language, int customerID) {
		// Both id and language must match, which lets the same number refer to different customers
		// in different languages.
		return Helper.CUSTOMER_ID == customerID &&
			   Helper.LANGUAGE == language;
	}
}
