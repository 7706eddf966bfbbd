/*
 * Shows notes in a RecyclerView, one inflated note_listview_item row per NoteListEntity.
 * onBindViewHolder fills each row and tags its delete area and its container with the position.
 * The adapter itself is their click listener, so onClick reads the tag back and passes the
 * matching entity to the delete listener or the item-click listener. The delete area is shown only
 * when the note's isOwn value equals BooleanEnum.True.
 */
package net.ralrivel.project.csu.function.note.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.NoteListEntity;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.csu.R;

/**
 * name：笔记列表适配器
 */

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is kept by reference; a null list gives an item count of zero.
     */
    private List<NoteListEntity> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private NoteOnItemClickListener mNoteOnItemClickListener;

    /**
     * The constructor fills these fields through ButterKnife, using the generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_note_header)
        RoundedImageView ivNoteHeader;
        @BindView(R.id.tv_note_name)
        TextView tvNoteName;
        @BindView(R.id.tv_note_content)
        TextView tvNoteContent;
        @BindView(R.id.tv_note_time)
        TextView tvNoteTime;
        @BindView(R.id.ll_note_delete)
        LinearLayout llNoteDelete;
        @BindView(R.id.rl_note_list_parent)
        RelativeLayout rlNoteListParent;
        @BindView(R.id.tv_note_course)
        TextView tvNoteCourse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface NoteOnItemClickListener {
        void noteAdapterDeleteNote(NoteListEntity entity);
    }

    public void setNoteOnItemClickListener(NoteOnItemClickListener mNoteOnItemClickListener) {
        this.mNoteOnItemClickListener = mNoteOnItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(NoteListEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public NoteListAdapter(Context mContext, List<NoteListEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.note_listview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onClick(View v) {
        // The tag holds the position set during binding, for example 3 for the fourth row, and it
        // indexes mList directly.
        int position = (int) v.getTag();
        if(v.getId() == R.id.ll_note_delete) {
            // Neither listener is checked for null, so the matching setter must be called before
            // the delete area or the row can be clicked.
            mNoteOnItemClickListener.noteAdapterDeleteNote(mList.get(position));
        }else if(v.getId() == R.id.rl_note_list_parent){
            mOnItemClickListener.OnItemClickListener(mList.get(position));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NoteListEntity lh = mList.get(position);
        // Tags are set again on every bind because rows are recycled; without this, a reused row
        // would report its previous position.
        holder.llNoteDelete.setTag(position);
        holder.rlNoteListParent.setTag(position);
        holder.llNoteDelete.setOnClickListener(this);
        holder.rlNoteListParent.setOnClickListener(this);
        // GONE rather than INVISIBLE, so rows whose isOwn value does not match give up the delete
        // area's space.
        holder.llNoteDelete.setVisibility(lh.getIsOwn() == BooleanEnum.True.getValue() ? View.VISIBLE : View.GONE);
        // Picasso shows the default avatar while the image loads and also if the load fails.
        Picasso.with(mContext)
                .load(lh.getImageUrl())
                .placeholder(R.mipmap.default_avatar_blue)
                .error(R.mipmap.default_avatar_blue)
                .into(holder.ivNoteHeader);
        holder.tvNoteName.setText(lh.getRealName());
        holder.tvNoteContent.setText(lh.getContent());
        holder.tvNoteTime.setText(lh.getCreateTime());

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

}
