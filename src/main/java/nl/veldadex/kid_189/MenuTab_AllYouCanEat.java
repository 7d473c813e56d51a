package nl.veldadex.kid_189;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import nl.veldadex.kid_189.Objects.ObjectLocation;
import nl.veldadex.kid_189.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_189.Objects.ObjectPushSettings;
import nl.veldadex.kid_189.Objects.ObjectSupplement;
import nl.veldadex.kid_189.Text.TextGeneral;
import nl.veldadex.kid_189.UIInterface.BackgroundDrawable;
import nl.veldadex.kid_189.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_189.UIInterface.ImageViewLoader;
import nl.veldadex.kid_189.UIInterface.ListAdapterPickerView;

@SuppressWarnings("deprecation")
public class MenuTab_AllYouCanEat extends SherlockFragment implements ActionBar.TabListener {
	
	//Setting keys for AllYouCanEat
	final public static String DATA_TYPE = "tablet";
	final public static String PERSON_COUNT = "persons";
	final public static String TABLE_NUMBER = "table";
	final public static String ROUND_NUMBER = "round";
	final public static String TIME_COUNTER = "counter";
	final public static String GENERAL_COMMENT = "comment";
	
	/**
	 * Static, so it can be set before this fragment exists. It is consumed and cleared in
	 * onCreateView.
	 */
	public static boolean reset = false; //Clears the order on the next onCreateView
	
	private int _tableNumber;
	private int _roundWaitTime; 
	private int _personsNumber; 
	private static int _totalRounds;
	private int _cartQuantity;
	
	private View _fragmentView;
	private LayoutInflater _inflater;
	private LinearLayout _menuList;
	private DBResult _allProducts;	
	private ArrayList<ImageView> _plusButtons;
	private ArrayList<ImageView> _minusButtons;
	private ArrayList<TextView> _quantityTextViews;
	private ArrayList<Integer> _quantity;
	private ArrayList<String> _codes;
	ArrayList<ObjectSupplement> _extras;
	ObjectProductShoppingCart _product;
	Fragment subMenu;
	private int _tryToSend;
	/** The countdown thread made last. Only its chain runs on, so the stored timer drops once a second. */
	private static _ShowRoundAndCounter _counter;

	private ArrayList<String> _categoryList;
	
	public MenuTab_AllYouCanEat() {
		//We need an empty constructor for fragments
	}//MenuTab_AllYouCanEat()

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		_inflater = inflater;
		_fragmentView = _inflater.inflate(R.layout.allyoucaneat_menu_tab, container, false);
		_roundWaitTime = _getRoundWaitTime();
		_personsNumber = _getPersonsNumber(); 
		_tableNumber = _getTableNumber();
		
		_initCategoryChoiceButton();
		_initMenu();
		_initPlusAndMinusButtons();
		_showNumberOfPersons();
		_showTableNumber();
		_showItemsInCart();
		_initPlaceOrder();
		_initAdmin();
		
		TextView tv = (TextView) _fragmentView.findViewById(R.id.RoundCounter);
		tv.setText("rond " + _getCurrentRound());
		
		// Runs after _initMenu, because clearing the cart walks the per-product lists that
		// _initMenu builds.
		if(reset) {
			_clearCartContent();
			_resetOrder();
			reset = false;
		}//if
		
		return _fragmentView;
	}//onCreateView

	/**
	 * Gets the current round number
	 * @return int The current round
	 */
	private int _getCurrentRound(){
		// Defaults to round 1 when the setting is missing or not a number. Values below 1 are
		// raised to 1.
		int value = 1;
		try{
			value = Integer.valueOf(DatabaseManager.getSettingsAppValue(DATA_TYPE,ROUND_NUMBER));
			if(value < 1) value = 1;
		}catch(Throwable e){}
		return value;
	}//_getCurrentRound
	
	/**
	 * Increases the current round number by 1
	 */
	private void _setNextRound(){
		// The round must advance before the counter restarts, so the countdown thread shows the
		// new round number.
		DatabaseManager.setSettingsAppValue1("" + (_getCurrentRound() + 1),DATA_TYPE,ROUND_NUMBER);
		DatabaseManager.setSettingsAppValue1("" + _roundWaitTime,DATA_TYPE,TIME_COUNTER);
		
		new _ShowRoundAndCounter().start();
	}//_setNextRound
	
	/**
	 * Gets the current timer, after last round
	 * @return int Current time
	 */
	private int _getCurrentTimer(){
		int value = 0;
		try{
			value = Integer.valueOf(DatabaseManager.getSettingsAppValue(DATA_TYPE,TIME_COUNTER));
			if(value < 0) value = 0;
		}catch(Throwable e){}
		return value;
	}//_getCurrentTimer
	
	/**
	 * Decreases the timer by 1, and returns the new value
	 * @return int New timer value
	 */
	private int _decreaseCurrentTimer(){
		// The stored value may drop below 0. _getCurrentTimer clamps what it reads back to 0.
		int newTimer = _getCurrentTimer() - 1;
		DatabaseManager.setSettingsAppValue1("" + newTimer,DATA_TYPE,TIME_COUNTER);
		return newTimer;
	}//_decreaseCurrentTimer
	
	/**
	 * This funciton will initialize the menu 
	 */
	private void _initMenu(){
		_categoryList 	 = new ArrayList<String>();
		_plusButtons 	 = new ArrayList<ImageView>();
		_minusButtons 	 = new ArrayList<ImageView>();
		_quantityTextViews = new ArrayList<TextView>();
	    _quantity   	 = new ArrayList<Integer>();
	    _codes = new ArrayList<String>();
	    _menuList = (LinearLayout) _fragmentView.findViewById(R.id.Menu);
		String query = 	"SELECT artikelen.code AS code,\n" +
						"       artikelen.afbeelding AS image,\n" +
						"       artikelen.omschrijving AS name,\n" +
						"       artikelen.langOmschrijving AS description,\n" +
						"       artikelgroepen.id AS categoryId,\n" +
						"       artikelgroepen.omschrijving AS categoryName\n" +
						"FROM artikelen JOIN artikelgroepen\n" +
						"               ON artikelen.artikelgroep = artikelgroepen.code\n" +
						"WHERE artikelgroepen.vID = " + ObjectLocation.getSelectedLocationId() + "\n" +
						"ORDER BY artikelgroepen.volgorde ASC,\n" +
						"         artikelen.volgorde ASC";
	    _allProducts = DatabaseManager.SELECTSQLiteQuery(query);
	    
	    String categoryName = "";
	    for(int i = 0; i < _allProducts.getCount(); i++){
	    	// Row i of _allProducts, _codes, _quantity, _quantityTextViews and both button lists
	    	// all describe the same product. The button ids and every later lookup by position
	    	// depend on these lists staying in this shared order.
	    	final String category = _allProducts.getResult(i, "categoryName");
	    	if(categoryName.compareTo(category) != 0){
	    		categoryName = category;
	    		// Headers are inserted only when the category name changes, so this relies on the
	    		// ORDER BY keeping each category's products together. The tag is the category
	    		// name, which _jumpToCategory later uses to find the header; if two headers share
	    		// a name, the lookup finds the first one.
	    		View categoryView = _inflater.inflate(R.layout.allyoucaneat_menu_category_single,null);
	    		categoryView.setTag(categoryName);
	    		TextView tv = (TextView) categoryView.findViewById(R.id.CategoryName);
	    		tv.setText(categoryName);
	    		_menuList.addView(categoryView);
	    		_categoryList.add(categoryName);
	    	}//if
	    	else{
	    		// A separator goes only between products of the same category. The first product
	    		// under a header gets none.
	    		LinearLayout separator = (LinearLayout) _inflater.inflate(R.layout.allyoucaneat_menu_product_single_separator,null);
				_menuList.addView(separator);
	    	}//else
	    	
	    	//Add products to category
	    	View productView = _inflater.inflate(R.layout.allyoucaneat_menu_product_single,null);
	    	productView.setTag(_allProducts.getResult(i,"code"));
	    	_codes.add(_allProducts.getResult(i,"code"));
	    	ImageView image = (ImageView) productView.findViewById(R.id.ProductImage);
	    	// The image is fetched only when the stored image value is longer than 10 characters.
	    	// Otherwise the product keeps the layout's default image.
	    	if(_allProducts.getResult(i,"image").length() > 10){
				ImageViewLoader loader  = new ImageViewLoader(image);
				loader.execute("PRODUCT",_allProducts.getResult(i,"code"));
			}//if

			TextView tv = (TextView) productView.findViewById(R.id.ProductName);
			tv.setText(_allProducts.getResult(i,"name"));
			tv = (TextView) productView.findViewById(R.id.ProductDescription);
			tv.setText(_allProducts.getResult(i,"description"));
			tv = (TextView) productView.findViewById(R.id.ProductQuantity);
			tv.setText("");
			_quantity.add(0);
			_quantityTextViews.add(tv);
			
			//Setup listeners for the - button
			ImageView iv = (ImageView) productView.findViewById(R.id.ProductMinus);
			// The view id is set to the row index so one listener can map a click back to its
			// position in the lists. This replaces any id the layout gave the button.
			iv.setId(i);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_changeProductQuantity(v.getId(),-1);
				}//onClick
			});
			_minusButtons.add(iv);
			
			//Setup listeners for the + button
			iv = (ImageView) productView.findViewById(R.id.ProductPlus);
			iv.setId(i);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_changeProductQuantity(v.getId(),1);
				}//onClick
			});
			_plusButtons.add(iv);
			
			_menuList.addView(productView);
	    }//for
	}//_initMenu
	
	/**
	 * Changes the quantity of a menuItem in the views, and checks if the max is reached
	 * @param pos The position of this product in the view
	 * @param change Amount you want to change with (+- 1)
	 */
	private void _changeProductQuantity(int pos, int change){
		// _cartQuantity is the running total across all products, and it drives both the
		// plus-button limit and the cart label. The minus button is hidden at 0 and the plus
		// buttons are hidden at the limit, so each click stays within 0 and _personsNumber.
		_cartQuantity += change;
		int value = _quantity.get(pos) + change;
		_quantity.set(pos, value);
		String s = (value == 0)?"":value + " x";
		_quantityTextViews.get(pos).setText(s);
		_showItemsInCart();
		_initPlusAndMinusButtons();
	}//_changeProductQuantity
	
	/**
	 * This function shows the corrent plus and minus button
	 */
	private void _initPlusAndMinusButtons(){
		for(int i = _quantity.size() - 1; i >= 0; i--){
			int show;
			if(_quantity.get(i) == 0) show = View.INVISIBLE;
			else					  show = View.VISIBLE;			
			_minusButtons.get(i).setVisibility(show);
			
			// Every plus button hides once the whole cart reaches the number of persons. For
			// example, with 4 persons, 3 of one product and 1 of another hides all plus buttons.
			show = (_cartQuantity >= _personsNumber)? View.INVISIBLE : View.VISIBLE;
			_plusButtons.get(i).setVisibility(show);
		}//for i
	}//_initPlusAndMinusButtons
	
	/**
	 * Shows the number of the table that is used
	 */
	private void _showTableNumber(){
		TextView tv = (TextView) _fragmentView.findViewById(R.id.TableNumber);
		tv.setText(_tableNumber + "");
	}//_showTableNumber
	
	/**
	 * Shows the amount of persons that are eating
	 */
	private void _showNumberOfPersons(){
		TextView tv = (TextView) _fragmentView.findViewById(R.id.PersonsCount);
		tv.setText(_personsNumber + "");
	}//_showNumberOfPersons
	
	/**
	 * This function shows the number of ordered items on the cart button
	 */
	private void _showItemsInCart(){
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ShoppingCart);
		tv.setText(_cartQuantity + " ");
	}//_showItemsInCart
	
	/**
	 * Reset the order
	 */
	private void _resetOrder(){
		// Deleting both keys makes the getters fall back to round 1 and a timer of 0.
		DatabaseManager.deleteSettingsApp(DATA_TYPE,TIME_COUNTER);
		DatabaseManager.deleteSettingsApp(DATA_TYPE,ROUND_NUMBER);
	}//_resetOrder
	
	/**
	 * Gives the shopping cart button the opportunity to place the order
	 */
	private void _initPlaceOrder(){
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ShoppingCart);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks are made in order: all rounds used first, then the remaining wait, and
				// only then the confirmation screen.
				if(_getCurrentRound() > _getTotalRounds())
					Helper.toastMessageLong("Alle rondes zijn gewest.");
				else if(_getCurrentTimer() > 0)
					Helper.toastMessageLong("U moet wachten: " + _getCurrentTimer());
				else
					_showConfirmOrder();
			}//onClick
		});
		
		//Start timer
		if(_getCurrentRound() <= _getTotalRounds() && _getCurrentTimer() > 0)
			new _ShowRoundAndCounter().start();
	}//_initPlaceOrder
	
	/**
	 * This function shows the confirm screen with the content of the order
	 */
	private void _showConfirmOrder(){
		_tryToSend = 1;

		ScrollView scroll = (ScrollView) _fragmentView.findViewById(R.id.ScrollMenu);
		scroll.setVisibility(View.GONE);
		scroll = (ScrollView) _fragmentView.findViewById(R.id.ScrollConfirm);
		scroll.setVisibility(View.VISIBLE);
		
		TextView tv = (TextView) _fragmentView.findViewById(R.id.ConfirmTitle);
		tv.setText("Rond " + _getCurrentRound() + " inhoud:");

		String content = "";
		for(int i = 0; i < _quantity.size(); i++)
			if(_quantity.get(i) > 0)
				content += _quantity.get(i) + " x   " + _allProducts.getResult(i, "name") + "\n";
		content = content.trim();
		
		// Reminds the user how many items can still be ordered this round. For example, 4 persons
		// and 1 item in the cart gives 3.
		if(_cartQuantity < _getPersonsNumber()){
			content += "\nLET OP: U kunt nog " + (_getPersonsNumber() - _cartQuantity) + " producten bestellen.";
		}//if
		
		tv = (TextView) _fragmentView.findViewById(R.id.ConfirmContent);
		tv.setText(content);
		
		//Back button
		ImageView iv = (ImageView) _fragmentView.findViewById(R.id.ConfirmNo);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScrollView scroll = (ScrollView) _fragmentView.findViewById(R.id.ScrollMenu);
				scroll.setVisibility(View.VISIBLE);
				scroll = (ScrollView) _fragmentView.findViewById(R.id.ScrollConfirm);
				scroll.setVisibility(View.GONE);
			}//onClick
		});
		
		//Place order
		iv = (ImageView) _fragmentView.findViewById(R.id.ConfirmYes);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AsyncTask<Void, String, String> getTask = new AsyncTask<Void, String, String>() {
					@Override
					protected String doInBackground(Void... params) {
						String response = "";
						// _tryToSend is set to 1 each time the confirmation screen opens, and to 0
						// when the order goes out, so a second tap sends nothing. A failed send
						// sets it back to 1 for another try. Null means no order went out.
						if(_tryToSend == 0){
							response = null;
						}else{
							_tryToSend = 0;
							try {
								String getParams = "&actie=appBestelling"+
										"&os="+ "Android"+
										"&vID="+ ObjectLocation.getSelectedLocationId()+
										"&uid="+ MD5Hashing.deviceId()+
										"&token="+ ObjectPushSettings.getToken()+
										"&tafel="+ _getTableNumber()+
										"&rond="+ _getCurrentRound()+
										"&inhoud="+ _getCartContent()+
										"&opmerking="+ _getComment();

								
								URL url = new URL(Helper.getCmsUrl() + getParams);

								HttpURLConnection conn = (HttpURLConnection) url.openConnection();
								BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
								String line;
								while ((line = rd.readLine()) != null) {
									response += line + "\n";
								}//while
								rd.close();
								conn.disconnect();
							} catch (Exception ex) {
								_tryToSend = 1;
								response = null;
							}//try catch			
						}//if
						return response;
					}//doInBackground
					
					@Override
					protected void onPostExecute(String result) {
						// Runs on the UI thread after the request, which is where the views are
						// reset. Without a sent order they stay; a failed send is reported.
						if(result != null)
							_orderComplete();
						else if(_tryToSend == 1)
							Helper.toastMessageLong("Bestelling is niet geplaatst.");
					}//onPostExecute
				};
				getTask.execute();
				Helper.toastMessageLong("Bestelling wordt geplaatst...");
				
			}//onClick
		});
	}//_showConfirmOrder
	
	/**
	 * Gets the comment that users has posted
	 * @return String Comment
	 */
	private String _getComment(){
		EditText et = (EditText)  _fragmentView.findViewById(R.id.AllYouCanEat_Comment);
		final String s = et.getText().toString()
				.replace("&"," en ")
				.replace("<","{")
				.replace("\"","''");
		String comment = "";
		try {
			comment = URLEncoder.encode(Base64.encodeToString(s.getBytes("UTF-8"),Base64.DEFAULT),"UTF-8");
		} catch (UnsupportedEncodingException e) {}
		return comment;
	}//_getComment
	
	
	/**
	 * The order is complete, reset the view for the next round
	 */
	private void _orderComplete(){
		//Show tab again
		ScrollView scroll = (ScrollView) _fragmentView.findViewById(R.id.ScrollMenu);
		scroll.setVisibility(View.VISIBLE);
		scroll = (ScrollView) _fragmentView.findViewById(R.id.ScrollConfirm);
		scroll.setVisibility(View.GONE);
		//Clear comment
		EditText et = (EditText) _fragmentView.findViewById(R.id.AllYouCanEat_Comment);
		et.setText("");
		
		//Prepare for next round
		_setNextRound();
				
		//Clear menu content
		_clearCartContent();
	}//_orderComplete
	
	/**
	 * This function builds the order XML
	 * @return XML of the order
	 */
	@SuppressWarnings("unused")
	private String _getOrderXML(){
		
		//Comment+
		EditText et = (EditText) _fragmentView.findViewById(R.id.AllYouCanEat_Comment);
		String comment = et.getText().toString()
				.replace("\"","''")
				.replace("&", " en ")
				.replace("<","{");
		//Comment-
		
		//Order+
		String content = "";
		// Built in reverse menu order, like _getCartContent.
		for(int i = _quantity.size() - 1; i >= 0; i--)
			if(_quantity.get(i) > 0)
				content += "<regel><aantal>" + _quantity.get(i) + "</aantal>" +
						"<artikelcode>" + _codes.get(i) + "</artikelcode>" +
						"</regel>";
		//Order-
		String xml = 		"<opmerking>" + comment + "</opmerking>"+
				"<bezorgtijd></bezorgtijd>"+
				"<betaalwijze>contant</betaalwijze>"+
				"<bezorgwijze>afhalen</bezorgwijze>"+
				"<naam> </naam>"+
				"<bedrijfsnaam></bedrijfsnaam>"+
				"<straat>Tafel</straat>"+
				"<nummer>" + _getTableNumber() + "</nummer>"+
				"<toevoeging></toevoeging>"+
				"<postcode>0000AA</postcode>"+
				"<plaats> </plaats>"+
				"<telefoon> </telefoon>"+
				"<email> </email>"+
				"<uid>" + ObjectPushSettings.getToken() + "</uid>" +
				content;
		
		return xml;
	}//_getOrderXML
	
	/**
	 * Gets the content of the cart in the format: code,quantity
	 * @return String with content in format: code,qty;code,qty;etc
	 */
	private String _getCartContent(){
		String content = "";
		// Walks backwards, so items appear in reverse menu order. For example, codes A1 with
		// quantity 2 and B2 with quantity 1 give "B2,1;A1,2". An empty cart gives "".
		for(int i = _quantity.size() - 1; i >= 0; i--)
			if(_quantity.get(i) > 0){
				if(content.length() > 0) content += ";";
				content += _codes.get(i) + "," + _quantity.get(i);
			}//if
		
		return content;
	}//_getCartContent
	
	public void _clearCartContent(){
		// Resets quantities and labels but keeps the views and codes, so the menu does not need to
		// be rebuilt.
		for(int i = _quantity.size() - 1; i >= 0; i--){
			_quantity.set(i, 0);
			_quantityTextViews.get(i).setText("");
		}//for i

		_cartQuantity = 0;
		_initPlusAndMinusButtons();
		_showItemsInCart();
	}//_clearCartContent

	private void _initCategoryChoiceButton(){
		TextView tv = (TextView) _fragmentView.findViewById(R.id.CategoryChoice);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				_jumpToCategory();
			}
		});
	}//_initCategoryChoiceButton

	/**
	 * This function shows a dialog with all the categories
	 */
	private void _jumpToCategory(){
		final Dialog dialog = new Dialog(getActivity());

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert_dialog_listview);
		TextView title = (TextView) dialog.findViewById(R.id.custom_alert_dialog_title);
		title.setText("Kies je categorie");

		ListView listView = (ListView) dialog.findViewById(R.id.custom_alert_dialog_content);
		final ListAdapterPickerView arrayAdapter = new ListAdapterPickerView(getActivity(), _categoryList, 1, 1);
		listView.setAdapter(arrayAdapter);

		//set customize cancel button
		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_left);
		dialogButtonCancel.setText(TextGeneral.buttonNameCancel());
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		//set customize confirm button
		Button dialogButtonYes = (Button) dialog.findViewById(R.id.custom_alert_dialog_button_right);
		dialogButtonYes.setText(TextGeneral.buttonNameOk());
		dialogButtonYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int position;
				// With nothing selected, OK just closes the dialog.
				if (arrayAdapter.getSelectedPositions().size() > 0){
					final int selected = arrayAdapter.getSelectedPositions().get(0);
					final TextView tv = (TextView) _menuList.findViewWithTag(_categoryList.get(selected));
					position = tv.getTop();

					// Scrolling is posted so it runs after pending layout work. The header's top
					// offset inside _menuList is used as the scroll position.
					_menuList.post(new Runnable() {
						@Override
						public void run() {
							ScrollView sv = (ScrollView)_fragmentView.findViewById(R.id.ScrollMenu);
							sv.scrollTo(0, position);
						}
					});
				}
				dialog.dismiss();
			}
		});


		LinearLayout menu_panel = (LinearLayout) dialog.findViewById(R.id.CustomAlertDialog_Main);
		menu_panel.setBackgroundResource(R.color.CustomAlertDialog_MainBackgroundBlack);

		//set the color of title
		title.setTextColor(Color.parseColor("#ffffff"));

		CustomGradientDrawable gd = new CustomGradientDrawable();
		BackgroundDrawable.assign(dialogButtonCancel, gd.getShape());
		dialogButtonCancel.setTextColor(Color.BLACK);
		BackgroundDrawable.assign(dialogButtonYes, gd.getShape());
		dialogButtonYes.setTextColor(Color.BLACK);

		//setup the dialog to take full size of the screen
		dialog.show();
		// The system UI flag is used from Jelly Bean onward. Older versions use the window
		// fullscreen flag instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getSherlockActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else{
			getSherlockActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}//_jumpToCategory

	/**
	 * This function initializes the Long press on the admin, and
	 * goes to a new layout
	 */
	private void _initAdmin(){
		ImageView iv = (ImageView) _fragmentView.findViewById(R.id.Admin);
		iv.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				VeldaDex.tranistionToNewView(new AllYouCanEat_Admin(), 0, getActivity(),
						android.R.anim.fade_in,android.R.anim.fade_out);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}//_initAdmin

	
	//Databasecalls +
	/**
	 * @return Int value of the time to wait between rounds
	 */
	private int _getRoundWaitTime(){
		String query = "SELECT averageTakeAwayTime FROM vestigingen LIMIT 1";
		// Takes the first column of the first branch row as the wait, in the units the countdown
		// decrements once per second.
		return DatabaseManager.SELECTSQLiteQuery(query).getResultInt(0, 0);
	}//_getRoundWaitTime
	
	/**
	 * gets the amount of persons from the app settings
	 * @return Int value with the amount of persons
	 */
	private int _getPersonsNumber(){
		int value = 0;
		
		try{
			// A missing or unparseable setting gives 0 persons. That hides every plus button,
			// because 0 >= 0.
			value = Integer.valueOf(DatabaseManager.getSettingsAppValue(DATA_TYPE,PERSON_COUNT));
			if(value < 0) value = 0;
		}catch(Throwable e){}
		
		return value;
	}//_getPersonsNumber
	
	/**
	 * Gets the number of the table in use
	 * @return int Table number
	 */
	private int _getTableNumber(){
		int value = 0;
		try{
			value = Integer.valueOf(DatabaseManager.getSettingsAppValue(DATA_TYPE,TABLE_NUMBER));
			if(value < 0) value = 0;
		}catch(Throwable e){}
		return value;
	}//_getTableNumber
	
	
	/**
	 * Fixed at 5. Rounds above this count as complete.
	 */
	private int _getTotalRounds(){
		return 5;
	}//_getTotalRounds
	
	//Databasecalls -

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		VeldaDex.setCurrentTabPosition(0);
	    // A new instance is pushed each time the tab is selected. That instance reads its state
	    // back from the stored settings.
	    VeldaDex.putOnStack(new MenuTab_AllYouCanEat(), 0, ft);
	}//onTabSelected

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	  // Detach the fragment, because another one is being attached
	  ft.detach(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek());
	}//onTabUnselected

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	  // User selected the already selected tab. Usually do nothing.		
	}//onTabReselected
	
	/**
	 * This class handles the countdown between rounds, with different seconds verses minutes
	 */
	private class _ShowRoundAndCounter extends Thread{
		private boolean _enabled = false;
		private String _show;
		{ _counter = this; }
		
		@Override
		public void run() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
			// A chain that a later one has taken over, or whose fragment has left its activity,
			// ends here.
			final FragmentActivity activity = getActivity();
			if(_counter != this || activity == null) return;
			
			int round = _getCurrentRound();
			if(round <= _getTotalRounds())
				_show = "rond " + _getCurrentRound();
			else
				 _show = activity.getString(R.string.AllYouCanEat_RoundsComplete);
			
			// The counter lives in the app settings rather than in a field, so the countdown
			// continues from the stored value after the fragment is recreated.
			int seconds = _decreaseCurrentTimer();
			
			if(seconds > 0)			 _show += " in " + _showTime(seconds);
			else		   			_enabled = true;

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TextView tv = (TextView) _fragmentView.findViewById(R.id.ShoppingCart);
					// The cart button becomes clickable again only on the tick where the counter
					// reaches 0 or less.
					tv.setClickable(_enabled);
					tv = (TextView) _fragmentView.findViewById(R.id.RoundCounter);
					tv.setText(_show);
					
					// Reads the stored value again instead of using seconds, so the chain stops as
					// soon as the stored counter is no longer positive, or a later chain has begun.
					if(_getCurrentTimer() > 0 && _counter == _ShowRoundAndCounter.this)
						new _ShowRoundAndCounter().start();
				}//run
			});
		}//run
		
		/**
		 * This function returns a time in format 0:00
		 * @param seconds Amount of seconds 
		 * @return String in format 0:00
		 */
		private String _showTime(int seconds){
			String time = "" + seconds % 10;
			seconds = (seconds - seconds % 10) / 10;
			time = "" + seconds % 6 + time;
			seconds = (seconds - seconds % 6) / 6;
			
			return seconds + ":" + time;
		}//_showTime
	}//_ShowRoundAndCounter
}//MenuTab_AllYouCanEat
