/*
 * ArrayAdapter for baby messages that draws its own row layout. It reads
 * GebelikCore.CurrentLanguage on each draw, so rows drawn after a language change use the new
 * text.
 */
package com.ns.gebelikhaftam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ns.gebelikhaftam.R;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.MessageDataModel;

import java.util.List;

/**
 * Rows of baby messages: the week and the text in the current language, Turkish for "tr" and
 * English otherwise.
 */
public class MessageListAdapter extends ArrayAdapter<MessageDataModel> {
    LayoutInflater inflater;
    int layoutId;

    public MessageListAdapter(Context context, int layoutId, List<MessageDataModel> messages) {
        super(context, layoutId, messages);
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one. Both text views are set again on every draw.
        View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        // ArrayAdapter's getItem reads from the list given to the constructor.
        MessageDataModel data = getItem(position);
        ((TextView) view.findViewById(R.id.txtWeek)).setText(String.valueOf(data.getHafta()));
        // Only an exact "tr" picks getMessage. Any other value, such as "en", shows getMessage_en.
        String message = GebelikCore.CurrentLanguage.equals("tr") ? data.getMessage() : data.getMessage_en();
        ((TextView) view.findViewById(R.id.txtMessage)).setText(message);
        return view;
    }
}
