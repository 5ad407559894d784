/*
 * Renders each BankItem as one text cell of the bank grid and lets the activity switch a cell
 * between selected and unselected styling. getView inflates the cell layout once per recycled view
 * and keeps its TextView in a ViewHolder tag, and setItemSelected reads that tag back to restyle
 * the cell.
 */
package com.privetix.coolpixel.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privetix.coolpixel.R;

import java.util.List;

class GridViewAdapter extends ArrayAdapter<BankItem> {
    private int layoutResId;
    private Context context;
    private List<BankItem> items;

    public GridViewAdapter(Context context, int layoutResId, List<BankItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The context passed to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_grid_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BankItem item = items.get(position);
        viewHolder.textView.setText(item.bankName);
        return convertView;
    }

    /**
     * Only works on views returned by getView, whose tag holds a ViewHolder; true applies the
     * not-selected colors and background, false the selected ones.
     */
    public void setItemSelected(View convertView, boolean flag) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        if (flag) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.deepgray));
            viewHolder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_not_selected));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.pai_appbase_main_bg));
            viewHolder.textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_bg_selected));
        }
    }

    static class ViewHolder {
        TextView textView;
    }
}
