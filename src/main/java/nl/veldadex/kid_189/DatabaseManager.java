/*
 * Keeps one SQLiteOpenHelper, rebuilt whenever Helper's context changes, and creates the six
 * tables in SCHEMA when the file is first made. Each read goes through _query and is copied into a
 * DBResult of strings. On a RuntimeException _query logs the SQL and returns an empty result
 * marked not executed. The Settings_App writes call execSQL directly, so their failures reach the
 * caller.
 */
package nl.veldadex.kid_189;

import java.util.ArrayList;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite database: the tables that the CMS update fills, and the app's own settings. */
public class DatabaseManager extends SQLiteOpenHelper
{
	public static final String DATABASE_NAME = "veldadex.db";
	private static final String[] SCHEMA = {
		"CREATE TABLE vestigingen (vID INTEGER, beschrijving TEXT, latitudeZoom REAL, averageTakeAwayTime INTEGER)",
		"CREATE TABLE artikelgroepen (id INTEGER, code TEXT, omschrijving TEXT, vID INTEGER, volgorde INTEGER)",
		"CREATE TABLE artikelen (code TEXT, afbeelding TEXT, omschrijving TEXT, langOmschrijving TEXT, artikelgroep TEXT, volgorde INTEGER)",
		"CREATE TABLE LanguagesText (language TEXT, viewName TEXT, typeName TEXT, value TEXT)",
		"CREATE TABLE Settings_CMS (type_1 TEXT, type_2 TEXT, value_1 TEXT)",
		"CREATE TABLE Settings_App (type_1 TEXT, type_2 TEXT, value_1 TEXT, PRIMARY KEY (type_1, type_2))"
	};
	
	private static DatabaseManager _instance;
	private static Context _context;
	
	private DatabaseManager(Context context)
	{
		// onCreate runs only for a new file and onUpgrade is empty, so edits to SCHEMA do not
		// reach an existing database.
		super(context, DATABASE_NAME, null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		for (String sql : SCHEMA)
			db.execSQL(sql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	/** The database of the context that Helper holds now. */
	private static SQLiteDatabase _database()
	{
		// The context is compared by reference; the same context keeps the open helper.
		if (_instance == null || _context != Helper.getContext())
		{
			_context = Helper.getContext();
			_instance = new DatabaseManager(_context);
		}
		return _instance.getWritableDatabase();
	}
	
	private static DBResult _query(String sql, String... args)
	{
		try
		{
			ArrayList<String[]> rows = new ArrayList<String[]>();
			Cursor cursor = _database().rawQuery(sql, args);
			String[] columns = cursor.getColumnNames();
			while (cursor.moveToNext())
			{
				String[] row = new String[columns.length];
				for (int i = 0; i < columns.length; i++)
					row[i] = cursor.getString(i);
				rows.add(row);
			}
			cursor.close();
			return new DBResult(columns, rows, true);
		}
		catch (RuntimeException e)
		{
			Helper.logError("Query failed: " + sql + "\n" + e);
			// With no columns every getResult gives "" and getExecuteResult gives false.
			return new DBResult(new String[0], new ArrayList<String[]>(), false);
		}
	}
	
	public static DBResult SELECTSQLiteQuery(String sql)
	{
		return _query(sql);
	}
	
	public static boolean existsSQLiteTable(String table)
	{
		return _query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", table).getCount() > 0;
	}
	
	public static String getSettingsAppValue(String type1, String type2)
	{
		// Cell 0,0 of the result, or "" when no row matches.
		return _query("SELECT value_1 FROM Settings_App WHERE type_1 = ? AND type_2 = ?", type1, type2).getResult(0, 0);
	}
	
	public static void setSettingsAppValue1(String value, String type1, String type2)
	{
		// type_1 and type_2 are the primary key, so a second write replaces the pair's value
		// instead of adding a row.
		_database().execSQL("INSERT OR REPLACE INTO Settings_App (type_1, type_2, value_1) VALUES (?, ?, ?)",
				new Object[] {type1, type2, value});
	}
	
	public static void deleteSettingsApp(String type1, String type2)
	{
		_database().execSQL("DELETE FROM Settings_App WHERE type_1 = ? AND type_2 = ?", new Object[] {type1, type2});
	}
}
