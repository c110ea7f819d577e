/*
 * Turns a mixed list of section headers and entries into list rows. Section rows show "title
 * (checked/total)". Entry rows show a tick image; tapping it flips the entry's flag, moves its
 * section's count and passes the entry to the fragment's saveItem. A separate SparseBooleanArray
 * keeps a set of checked entry ids through setChecked, toggleChecked and clearChecked, and each of
 * these triggers a redraw.
 */
package com.ns.gebelikhaftam.checklist;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.fragment.CheckListFragment2;

import java.util.ArrayList;

public class ItemAdapter extends ArrayAdapter {
	private Context context;
	public ArrayList<ListItem> items;
	private LayoutInflater inflater;
	public CheckListFragment2 listener;
	/**
	 * Holds only ids whose value is true, because setChecked deletes an id instead of storing
	 * false.
	 */
	private SparseBooleanArray checkedItems;
	public ItemAdapter(Context context, ArrayList<ListItem> items,CheckListFragment2 listener) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.listener=listener;
		checkedItems = new SparseBooleanArray();

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	/**
	 * Linear scan that skips sections and returns the first entry with the id, or null if there is
	 * none.
	 */
	public Entry findEntry(int entryId){
		for( ListItem item : items ) {
			if(item.isSection()) continue;
			Entry entry = (Entry) item;
			if(entry.id==entryId)
				return entry;
		}
		return null;
	}
	public void clearChecked(){
		// A new instance replaces the old one, so an array obtained earlier from getCheckedItems
		// no longer follows later changes.
		checkedItems = new SparseBooleanArray();
		this.notifyDataSetChanged();
	}
	public void setChecked(int entryId, boolean checked){
		if(checked)
			checkedItems.put(entryId, checked);
		else
			checkedItems.delete(entryId);
		this.notifyDataSetChanged();
	}
	public void removeItem(ListItem item){
		this.items.remove(item);
		this.notifyDataSetChanged();
	}
	/**
	 * Returns the live array, not a copy.
	 */
	public SparseBooleanArray getCheckedItems(){
		return checkedItems;
	}
	public Section findSection(int sectionId){
		for( ListItem item : items ) {
			if(item.isSection() == false) continue;
			Section section = (Section)item;
			if(section.id == sectionId) return section;
		}return null;
	}
	public void toggleChecked(int entryId){
		// The get call returns false for an absent id, so the first toggle of an id adds it and
		// the second removes it.
		setChecked(entryId, !checkedItems.get(entryId));
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ListItem i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				final Section section = (Section)i;
				view = inflater.inflate(R.layout.list_item_section, null);
				view.setOnClickListener(null);
				view.setOnLongClickListener(null);
				view.setLongClickable(false);
				
				final TextView sectionView = (TextView) view.findViewById(R.id.list_item_section_text);
				sectionView.setText(section.getTitle() + " ("+section.getCheckedCount() + "/"+ section.getTotal()+")");
			} else {
			final Entry entry = (Entry)i;
				view = inflater.inflate(R.layout.list_item_entry, null);
				
				final ImageView imgChecked = (ImageView)view.findViewById(R.id.imgChecked);
				// The tag stores the entry id, and the click handler reads it back to find the
				// current entry by id.
				imgChecked.setTag(entry.id);
				imgChecked.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	
		            	// Flips between 1 and anything else: an entry at 1 becomes 0, and any
		            	// other value becomes 1.
		            	int entryId = Integer.parseInt(v.getTag().toString()); 
		            	Entry entry = findEntry(entryId);
		            	int check;
		            	if(entry.checked==1)
		            		check=0;
		            	else
		            		check = 1;
		            	entry.checked=check;
		            	
		            	// Keeps the header total in step with the flip; for example, ticking one
		            	// entry in a section showing 2/5 makes it 3/5.
		            	Section section = findSection(entry.sectionId);
		            	if(check==1)
		            		section.checkedCount++;
		            	else
		            		section.checkedCount--;
		            	
		                listener.saveItem(entry);
		                
		                
		            }
		        });
				
				if(entry.checked==1){
					imgChecked.setImageResource(R.drawable.tick);
				}else{
					imgChecked.setImageResource(R.drawable.untick);
				}
				
				
				TextView entryTitle = (TextView) view.findViewById(R.id.list_item_entry_title);
				if (entryTitle != null) {
					entryTitle.setText(entry.title);
				}
			}
		}
		return view;
	}
	@Override
	public void remove(Object item) {
		// Sends the base adapter's remove through removeItem so the shared items list is changed
		// and the list redraws.
		removeItem((ListItem)item);
	}

}
