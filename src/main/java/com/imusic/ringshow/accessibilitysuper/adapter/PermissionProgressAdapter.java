package com.imusic.ringshow.accessibilitysuper.adapter;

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
 * Rows of the repair progress pane: each permission with its repair state
 * (1 granted, 2 being repaired, anything else not granted yet).
 */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rommatch_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        if (permission.getIconRes() != 0) {
            holder.icon.setImageResource(permission.getIconRes());
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(permission.getName());
        int status = permission.getStatus();
        holder.state.setImageResource(status == 1 ? R.mipmap.ic_radiobutton_check : R.mipmap.ic_radiobutton_uncheck);
        // a permission being repaired blinks half-transparent
        holder.state.setAlpha(status == 2 ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final ImageView state;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.permission_item_icon);
            name = itemView.findViewById(R.id.permission_item_name);
            state = itemView.findViewById(R.id.permission_item_state);
        }
    }
}
