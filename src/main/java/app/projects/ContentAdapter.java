/*
 * Shows each Bean2.DataEntity as a row with its title and, on a tap, starts InfoActivity with that
 * item's fields packed as string extras. The list is the caller's own object, read again on every
 * count, bind and click.
 */
package app.projects;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.map.view.R;

import java.util.List;

import util.Bean2;

import view.InfoActivity;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Bean2.DataEntity> items;


    public ContentAdapter(Context context, List<Bean2.DataEntity> items) {


        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout parameters.
        return new ContentViewHolder(inflater.inflate(R.layout.listview_item, parent, false));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ContentViewHolder.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        viewHolder.title.setText(items.get(position).getTITLE());
        // The listener keeps the position from this bind and reads the item again only when the
        // row is tapped.
        viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int contentId = items.get(position).getCONTENT_ID();
                String title = items.get(position).getTITLE();
                String releaseDate = items.get(position).getRELEASE_DATE();
                String typeImg = String.valueOf(items.get(position).getTYPE_IMG());
                String origin = items.get(position).getORIGIN();
                int views = items.get(position).getVIEWS();

                Intent i = new Intent(context, InfoActivity.class);
                // Every extra is a String: the ints become text by concatenation, so 42 views
                // become "42", and TYPE_IMG goes through String.valueOf.
                Bundle b1 = new Bundle();
                b1.putString("tit", title);
                b1.putString("cid", "" + contentId);
                b1.putString("time", releaseDate);
                b1.putString("img", typeImg);
                b1.putString("sfrom", origin);
                b1.putString("num", "" + views);
                b1.putString("type", "");
                i.putExtras(b1);
                context.startActivity(i);


            }
        });
    }

    /**
     * Finds the title and the tap area once per row view, so binding only sets text and a
     * listener.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        LinearLayout clickArea;

        public ContentViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_tit);
            clickArea = (LinearLayout) itemView.findViewById(R.id.ln_click);
        }
    }
}
