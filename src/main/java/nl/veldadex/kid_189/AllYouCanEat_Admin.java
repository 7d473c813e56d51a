/*
 * Shows a PIN pad that guards a settings panel for the selected location. Digit buttons append to
 * a text buffer, delete removes the last digit and a row of asterisks mirrors the length. On OK
 * the digits are hashed repeatedly with MD5 and compared with a value stored on the location's
 * database row. Two wrong entries leave the view. A correct one reveals the protected panel, where
 * a valid person count and table number are saved as app settings along with a comment, the round
 * and timer are reset, and the view is left.
 */
package nl.veldadex.kid_189;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_189.Objects.ObjectLocation;
import nl.veldadex.kid_189.UIInterface.VirtualKeyboardControl;

public class AllYouCanEat_Admin extends SherlockFragment
{
	private View _fragmentView;
	private LayoutInflater _inflater;
	/**
	 * Holds the entered digits as text; it is cleared after every check, right or wrong.
	 */
	private String _password = "";
	/**
	 * Each wrong password costs one try; when this reaches zero the view is left.
	 */
	private int _triesRemain = 2;
	
	/** On Create View */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_inflater = inflater;
		_fragmentView = inflater.inflate(R.layout.allyoucaneat_admin, container, false);
		_initPasswordInput();
		// Start with the password pad visible and the protected panel hidden.
		_showProtected(false);
		
		return _fragmentView;
	}
	
	/** Leave admin view/section and go to previous view. */
	private void _goBack()
	{
		VirtualKeyboardControl keyboard = new VirtualKeyboardControl(getSherlockActivity());
		// The soft keyboard is closed for the comment field before transitioning away.
		keyboard.close((EditText)_fragmentView.findViewById(R.id.CommentGeneral));
		VeldaDex.tranistionToPreviousView(0, getActivity(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
	
	/** Init all inputs needed for password. */
	private void _initPasswordInput()
	{
		_initAllButtonNumbers();
		_initDeleteLastNumber();
		_initCheckPassword();
		_initLeaveAdminView();
	}
	
	/** Init all buttons for left hand number entry. */
	private void _initAllButtonNumbers()
	{
		// Array index equals the digit, so ids[7] belongs to the button for 7.
		int[] ids = {R.id.Number0, R.id.Number1, R.id.Number2, R.id.Number3, R.id.Number4, R.id.Number5, R.id.Number6, R.id.Number7, R.id.Number8, R.id.Number9};
		for(int i = 0; i <= 9; i++)
			_initButtonNumber(i, ids[i]);
	}
	
	/** Init button for left hand number entry. */
	private void _initButtonNumber(int value, int id)
	{
		TextView tv = (TextView)_fragmentView.findViewById(id);
		// Replacing the view's ID with its digit lets one handler shape append v.getId(); tapping
		// the 7 button appends "7". After this, the button can no longer be found by its original
		// resource ID.
		tv.setId(value);
		tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_password += v.getId();
				_showPasswordAsterix();
			}
		});
	}
	
	/** Init button for 'delete last number' */
	private void _initDeleteLastNumber()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.NumberDel);
		tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Delete on an empty entry does nothing.
				if (_password.length() != 0)
				{
					_password = _password.substring(0, _password.length() - 1);
					_showPasswordAsterix();
				}
			}
		});
	}
	
	/** Init button for Ok */
	private void _initCheckPassword()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.NumberOk);
		tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// OK with no digits entered is ignored and costs no try.
				if (_password.length() != 0)
				{
					if (!_isPasswordCorrect())
					{
						Helper.toastMessageLong(getActivity().getString(R.string.AllYouCanEat_PasswordIncorrect));
						return;
					}
					else
						_showProtected(true);
				}
			}
		});
	}
	
	/** Check if filled password is correct. */
	private boolean _isPasswordCorrect()
	{
		// Check input of user against input in database.
		boolean isCorrect = true;
		// The location row's beschrijving column is read as the stored hash and latitudeZoom as
		// the number of hashing rounds.
		String query = "SELECT beschrijving, latitudeZoom FROM vestigingen WHERE vID = " + ObjectLocation.getSelectedLocationId();
		DBResult result = DatabaseManager.SELECTSQLiteQuery(query);
		String hashPassword = result.getResult(0, 0).trim();
		// Rounds count down and each prepends the round number. With count 2 and entry "1234", the
		// first pass hashes "21234", the second hashes "1" followed by that result. With a count
		// of 0 or less no hashing happens and the raw digits are compared.
		int count = (int)Math.round(result.getResultDouble(0, 1));
		// Hash
		for (int i = count; i > 0; i--)
			_password = MD5Hashing.create(i + _password);
		// Is Correct?
		if (_password.compareTo(hashPassword) != 0)
			isCorrect = false;
		
		// reset password
		_password = "";
		// The buffer and asterisk display are cleared whether or not the password matched.
		_showPasswordAsterix();
		
		// decrease tries, leave when none remain
		if (!isCorrect)
		{
			// The counter lives in this fragment instance, so it starts again at two when a new
			// one is created.
			_triesRemain -= 1;
			// Reaching zero on the second wrong entry leaves the view.
			if (_triesRemain == 0)
				_goBack();
		}
		
		return isCorrect;
	}
	
	/** Show entered password as *****, depends on the length of the password. */
	private void _showPasswordAsterix()
	{
		String show = "";
		// One asterisk per entered digit.
		for (int i = _password.length(); i > 0; i--)
			show += "*";
		TextView tv = (TextView)_fragmentView.findViewById(R.id.PasswordShow);
		tv.setText(show);
	}
	
	/** Init function that is used to leave the "Admin view" */
	private void _initLeaveAdminView()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.Cancel);
		tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_goBack();
			}
		});
	}
	
	/** Show input or button for save persons and tablenumber */
	private void _showProtected(boolean show)
	{
		LinearLayout passwordLayout = (LinearLayout)_fragmentView.findViewById(R.id.Password);
		// Passing true hides the pad and shows the protected panel; false does the reverse.
		passwordLayout.setVisibility(show ? View.GONE : View.VISIBLE);
		LinearLayout protectedLayout = (LinearLayout)_fragmentView.findViewById(R.id.Protected);
		protectedLayout.setVisibility(show ?  View.VISIBLE : View.GONE);
		// The save handler is attached on every call, including the first one while the panel is
		// still hidden.
		_initSaveTableAndPersons();
	}
	
	/** Init function to save table and persons and leave admin view. */
	private void _initSaveTableAndPersons()
	{
		TextView tv = (TextView)_fragmentView.findViewById(R.id.Save);
		tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText personCountInput = (EditText)_fragmentView.findViewById(R.id.PersonCount);
				int personsCount = 0;
				// Empty or non-numeric input leaves the value at 0, which is treated as invalid
				// below.
				try{personsCount = Integer.valueOf(personCountInput.getText().toString());}
				catch (Throwable e){}
				// Both fields are checked independently, so both messages can appear and both bad
				// inputs are cleared.
				if (personsCount == 0)
				{
					Helper.toastMessageLong("Aantal personen is verkeerd!");
					personCountInput.setText("");
				}
				
				EditText tableNumberInput = (EditText)_fragmentView.findViewById(R.id.TableNumber);
				int tableNumber = 0;
				try{tableNumber = Integer.valueOf(tableNumberInput.getText().toString());}
				catch (Throwable e){}
				if (tableNumber == 0)
				{
					Helper.toastMessageLong("Het tafelnummer is verkeerd!");
					tableNumberInput.setText("");
				}
				
				// If Good Save
				if (personsCount != 0 && tableNumber != 0)
				{
					DatabaseManager.setSettingsAppValue1("" + personsCount, MenuTab_AllYouCanEat.DATA_TYPE, MenuTab_AllYouCanEat.PERSON_COUNT);
					DatabaseManager.setSettingsAppValue1("" + tableNumber, MenuTab_AllYouCanEat.DATA_TYPE, MenuTab_AllYouCanEat.TABLE_NUMBER);
					// A fresh setup starts at round 1 with the time counter at 0.
					DatabaseManager.setSettingsAppValue1("1", MenuTab_AllYouCanEat.DATA_TYPE, MenuTab_AllYouCanEat.ROUND_NUMBER);
					DatabaseManager.setSettingsAppValue1("0", MenuTab_AllYouCanEat.DATA_TYPE, MenuTab_AllYouCanEat.TIME_COUNTER);
					EditText commentInput = (EditText)_fragmentView.findViewById(R.id.CommentGeneral);
					// The comment is trimmed and each double quote is replaced by two single
					// quotes before it is stored.
					DatabaseManager.setSettingsAppValue1(commentInput.getText().toString().trim().replace("\"", "''"), MenuTab_AllYouCanEat.DATA_TYPE, MenuTab_AllYouCanEat.GENERAL_COMMENT);
					// The static flag on MenuTab_AllYouCanEat is set only after all settings are
					// written.
					MenuTab_AllYouCanEat.reset = true; // Reset
					
					// Leave view
					_goBack();
				}
			}
		});
	}
}
