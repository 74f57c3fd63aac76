/*
 * Shows a grid of picked media with a trailing "add" tile. getItemCount and getItemViewType
 * together decide where that tile goes, and bindHolder either wires the tile to the add callback
 * or loads the thumbnail and wires a delete control that edits medias in place. setMedias fills
 * the list, and the hard cap of nine entries there is separate from maxSelectNum.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
     protected ImageGridAdapter.OnItemClickListener clickListener;
     private ImageGridAdapter.OnAddClickListener addListener;
     /**
      * Backing list for every non-add cell; an adapter position below medias.size() maps directly
      * to an index here.
      */
     private List<LocalMedia> medias = new ArrayList<>();
     //default max size=9
     private int maxSelectNum = 9;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageGridAdapter.MediaViewHolder) holder, position);
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageGridAdapter(Context context, ImageGridAdapter.OnAddClickListener addListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }


    public void setMaxSelectNum(int maxSelectNum) {
         this.maxSelectNum = maxSelectNum;
    }

     /**
      * An empty argument clears the list; a non-empty one is appended to what is already held.
      * Anything past index 8 is then dropped from the end, so 7 held plus 5 new leaves the first
      * 9. It sends no notify call.
      */
     public  void setMedias(List<LocalMedia> medias) {
         if (medias.size() == 0) {
             this.medias.clear();
         }
         this.medias.addAll(medias);
         if (this.medias.size() > 9) {
             for (int i = this.medias.size()-1; i >= 0; i--) {
                 if (i > 8) {
                     this.medias.remove(i);
                 }
             }
         }
     }

    @Override
    public int getItemCount() {
        // While under the limit one extra cell is counted for the add tile: 3 medias with a max of
        // 9 gives 4 cells. At 9 of 9 the tile disappears.
        return medias.size() < maxSelectNum ? medias.size() + 1 : medias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the add tile and 2 marks a media cell; bindHolder branches on this
        // value.
        return this.isAddPosition(position) ? 1 : 2;
    }

    public ImageGridAdapter.MediaViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ImageGridAdapter.MediaViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        int size = this.medias.size();
        // The add tile always sits at index size, just after the last media; with 3 medias that is
        // position 3. The ternary gives size in both branches.
        return position == (size == 0 ? 0 : size) ;
    }

    public void bindHolder(final ImageGridAdapter.MediaViewHolder holder, final int position) {
        if (this.getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.add_image_icon);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
            // INVISIBLE rather than GONE hides the delete control on the add tile but keeps its
            // layout space.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position bound earlier can be stale after an earlier delete, so the
                    // holder's current position is read at click time. NO_POSITION appears while
                    // the holder is being removed, and it is skipped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        medias.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // The cells after the removed one are rebound because their indexes shift
                        // down by one.
                        notifyItemRangeChanged(adapterPosition, medias.size());
                    }
                }
            });
            LocalMedia media = medias.get(position);
            int chooseModel = media.getChooseModel();
            String path;
            // Image source order: a cut that has not been compressed uses the cut path, any
            // compressed item uses the compress path, and anything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                //裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                //原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            long duration = media.getDuration();
            PictureMimeType.isHasVideo(media.getMimeType());
            // The duration text is formatted and set but kept GONE, so it never shows.
            holder.durationText.setVisibility(View.GONE);
            holder.durationText.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                Glide.with(holder.itemView.getContext()).load(path.startsWith("content://") && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : (Object) path).centerCrop().placeholder(R.color.colorGray1).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            }

            // The item click is wired only when clickListener is already non-null at bind time.
            if (this.clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        clickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }

    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteLayout;
        TextView durationText;

        public MediaViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView)itemView.findViewById(R.id.fiv);
            this.deleteLayout =(LinearLayout) itemView.findViewById(R.id.ll_del);
            this.durationText = (TextView)itemView.findViewById(R.id.tv_duration);
        }
    }
}
