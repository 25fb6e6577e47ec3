package com.test.rommatch.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * Rows of the permission repair list: icon, name and (when asked) whether the permission is granted.
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {
    private final List<AutoPermission> permissions;
    private final boolean showState;
    private OnItemClickListener onItemClickListener;

    /**
     * @param permissions the rows
     * @param showState   whether each row shows granted / not granted
     */
    public PermissionListAdapter(List<AutoPermission> permissions, boolean showState) {
        this.permissions = permissions;
        this.showState = showState;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rommatch_permission, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        bindPermission(holder, permission, showState);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(PermissionListAdapter.this, v, pos);
            }
        });
    }

    static void bindPermission(Holder holder, AutoPermission permission, boolean showState) {
        if (permission.getIconRes() != 0) {
            holder.icon.setImageResource(permission.getIconRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(permission.getName());
        if (showState) {
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setImageResource(permission.getStatus() == 1
                    ? R.mipmap.ic_radiobutton_check : R.mipmap.ic_radiobutton_uncheck);
        } else {
            holder.state.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(PermissionListAdapter adapter, View view, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final ImageView state;

        public Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.permission_item_icon);
            name = itemView.findViewById(R.id.permission_item_name);
            state = itemView.findViewById(R.id.permission_item_state);
        }
    }
}
