/*
 * Shows each Bean1.ListEntity as a row with its name, a two-part subtitle, a survey line, a start
 * time and an industry picture loaded through the Universal Image Loader singleton. A tap starts
 * Info_tab with the project's name and id as string extras. Every row uses one layout, built by
 * createItemHolder.
 */
package app.projects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.map.view.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import util.Bean1;

import view.Info_tab;

public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Bean1.ListEntity> items;
    private LayoutInflater inflater;
    private Context context;

    public ProjectAdapter(Context context, List<Bean1.ListEntity> items) {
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
        // viewType is ignored; every row comes from item_find1.
        return createItemHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemHolder only returns ProjectViewHolder.
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;

        viewHolder.title.setText(items.get(position).getPROJ_NAME());
        // PRV and INVEST_COUNT are joined by two spaces and followed by the unit suffix, so "X"
        // with 500 shows as "X  500万元"; the survey text below is indented by three tabs.
        viewHolder.subtitle.setText(items.get(position).getPRV() + "  " + items.get(position).getINVEST_COUNT() + "万元");
        viewHolder.subtitle2.setText("\t\t\t" + items.get(position).getPROJ_SURVEY());
        viewHolder.time.setText("发起时间：" + items.get(position).getSTART_TIME());

        // Built again on every bind; one placeholder covers loading, an empty URI and failure, and
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()

                .showImageOnLoading(R.drawable.icon_default_pic_72) //设置图背景图片显示的资源
                .showStubImage(R.drawable.icon_default_pic_72)          //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_default_pic_72)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_default_pic_72)       // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                          // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片以如何的编码方式显示

                .build();                                   //构建完成

        // Both a null value and the literal text "null" count as no image, and then no load is
        // started: the placeholder replaces whatever picture the recycled row still shows.
        if (items.get(position).getINDUSTRY_IMG() != null && !items.get(position).getINDUSTRY_IMG().equals("null")) {
            try {
                // The remote path ends with the INDUSTRY_IMG value plus ".png", so a value of 12
                // asks for a file named 12.png.
                String imgPath = "http://www.cpppc.org/r/cms/ppp/ppp/newPPP/hyImg/" + items.get(position).getINDUSTRY_IMG() + ".png";

                // displayImage needs the singleton initialised first, so init with the default
                // configuration runs right before each load.
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
                ImageLoader.getInstance().displayImage(imgPath, viewHolder.image, options);
            } catch (Exception e) {
                e.printStackTrace();


            }

        } else {
            viewHolder.image.setImageResource(R.drawable.icon_default_pic_72);
        }
        viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, Info_tab.class);

                Bundle b1 = new Bundle();
                // Only the name and the id are passed; the title key "tit" is the same one
                // ContentAdapter uses.
                b1.putString("tit", items.get(position).getPROJ_NAME().toString());

                b1.putString("id", items.get(position).getPROJ_RID().toString());

                i.putExtras(b1);
                context.startActivity(i);

            }
        });

    }

    /**
     * Public and typed to the concrete holder; onCreateViewHolder only delegates here.
     */
    public ProjectViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(inflater.inflate(R.layout.item_find1, parent, false));
    }


    /**
     * Looks up the six views once per row view, so each bind only fills them.
     */
    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        TextView subtitle2;
        TextView time;
        ImageView image;
        LinearLayout clickArea;

        public ProjectViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.fd_iv);
            title = (TextView) itemView.findViewById(R.id.fd_tv_tit);
            subtitle = (TextView) itemView.findViewById(R.id.fd_tv_tit2);
            subtitle2 = (TextView) itemView.findViewById(R.id.fd_tv_tit3);
            time = (TextView) itemView.findViewById(R.id.fd_tv_time);
            clickArea = (LinearLayout) itemView.findViewById(R.id.ln_click_find1);


        }
    }

}
