/*
 * Shows each string as a tappable TextView row. A tap toggles the row's position in _selected,
 * which keeps picks in the order made, and notifyDataSetChanged then redraws picked rows orange
 * with black text. getSelectedPositions hands out that live list, not a copy.
 */
package nl.veldadex.kid_189.UIInterface;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** A list whose rows are picked by a tap: at most maxSelected of them, and a tap leaves at least minSelected. */
public class ListAdapterPickerView extends BaseAdapter
{
	private final Context _context;
	private final ArrayList<String> _items;
	private final int _maxSelected;
	private final int _minSelected;
	private final ArrayList<Integer> _selected = new ArrayList<Integer>();
	
	public ListAdapterPickerView(Context context, ArrayList<String> items, int maxSelected, int minSelected)
	{
		_context = context;
		_items = items;
		_maxSelected = maxSelected;
		_minSelected = minSelected;
	}
	
	public ArrayList<Integer> getSelectedPositions()
	{
		return _selected;
	}
	
	@Override
	public int getCount()
	{
		return _items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return _items.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A recycled row keeps its old listener and colours, so all of them are set again here.
		TextView row = convertView == null ? new TextView(_context) : (TextView) convertView;
		row.setPadding(24, 24, 24, 24);
		row.setText(_items.get(position));
		boolean picked = _selected.contains(position);
		row.setTextColor(picked ? Color.BLACK : Color.WHITE);
		row.setBackgroundColor(picked ? Color.parseColor("#f79200") : Color.TRANSPARENT);
		row.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_pick(position);
			}
		});
		return row;
	}
	
	private void _pick(int position)
	{
		if (_selected.contains(position))
		{
			// With minSelected 1 and one pick, tapping that pick does nothing.
			if (_selected.size() > _minSelected)
				_selected.remove(Integer.valueOf(position));
		}
		else
		{
			// When full the oldest pick goes: with maxSelected 1, tapping 2 after 0 leaves [2].
			if (_selected.size() >= _maxSelected)
				_selected.remove(0);
			_selected.add(position);
		}
		notifyDataSetChanged();
	}
}
