/*
 * Shows a scrolling list of apps, each row with a name and an icon, and opens the row's link when
 * it is tapped. The three lists are read at the same position, and dLink's size sets the row
 * count, so dName and dIcon must be at least as long. onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder fills that holder for a position and attaches its click
 * handler.
 */
package prinevex.mymandir.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import prinevex.mymandir.R;

import java.util.ArrayList;

public class AppList_Adapter_splash1 extends RecyclerView.Adapter<AppList_Adapter_splash1.MyViewHolder> {
    ArrayList<String> dLink = new ArrayList<String>();
    ArrayList<String> dName = new ArrayList<String>();
    ArrayList<String> dIcon = new ArrayList<String>();
    SparseBooleanArray mSparseBooleanArray;
    private static LayoutInflater inflater = null;
    int width;
    private Context context;

    public AppList_Adapter_splash1(Context context, ArrayList<String> dLink, ArrayList<String> dIcon, ArrayList<String> dName) {
        this.context = context;
        this.dLink = dLink;
        this.dName = dName;
        this.dIcon = dIcon;

        mSparseBooleanArray = new SparseBooleanArray(dLink.size());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_appstore_splash, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        holder.txtname.setText(dName.get(position));
        // Selecting the name view is what lets a marquee-ellipsized TextView scroll a long name,
        // if the row layout asks for marquee.
        holder.txtname.setSelected(true);

        // Glide loads the icon string off the main thread, shows the launcher icon until it
        // arrives and then cross-fades it in; loading into a recycled ImageView replaces that
        // view's earlier request.
        Glide.with(context).load(dIcon.get(position)).placeholder(R.mipmap.ic_launcher).crossFade().into(holder.imgIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the matching dLink string is handed
                // to the system as an ACTION_VIEW URI so any installed app that claims it can open
                // it.
                Uri uri = Uri.parse(dLink.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no activity can handle the URI, startActivity throws
                // ActivityNotFoundException, and a long toast is shown instead of letting the
                // exception escape the click.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        System.gc();
    }

    @Override
    public int getItemCount() { return dLink.size(); }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, so rebinding does not search the row layout
         * again.
         */
        public ImageView imgIcon;
        public TextView txtname;

        public int position;

        public MyViewHolder(View v) {
            super(v);
            position = getAdapterPosition();
            imgIcon = v.findViewById(R.id.imglogo);
            txtname = v.findViewById(R.id.txtname);
        }
    }
}
