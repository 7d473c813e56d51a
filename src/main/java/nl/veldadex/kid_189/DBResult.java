/*
 * Wraps a query's column names, its rows as string arrays and whether it ran. getResultInt and
 * getResultDouble read through getResult, so a missing, null or non-numeric cell comes back as 0.
 */
package nl.veldadex.kid_189;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rows of one query, read as strings; a cell outside them reads as "" and as 0. */
public class DBResult
{
	private final List<String> _columns;
	private final ArrayList<String[]> _rows;
	private final boolean _executeResult;
	
	DBResult(String[] columns, ArrayList<String[]> rows, boolean executeResult)
	{
		_columns = Arrays.asList(columns);
		_rows = rows;
		_executeResult = executeResult;
	}
	
	public int getCount()
	{
		return _rows.size();
	}
	
	public boolean getExecuteResult()
	{
		return _executeResult;
	}
	
	public String getResult(int row, int column)
	{
		if (row < 0 || row >= _rows.size() || column < 0 || column >= _columns.size() || _rows.get(row)[column] == null)
			return "";
		return _rows.get(row)[column];
	}
	
	public String getResult(int row, String column)
	{
		// An unknown name gives indexOf -1, which the range check turns into "".
		return getResult(row, _columns.indexOf(column));
	}
	
	public int getResultInt(int row, int column)
	{
		// Goes through double, so "2.9" reads as 2 and "-2.9" as -2.
		return (int) getResultDouble(row, column);
	}
	
	public double getResultDouble(int row, int column)
	{
		try
		{
			return Double.parseDouble(getResult(row, column));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
