package com.xm.ark.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.ADSourceInterceptDebug;
import com.xm.ark.debug.AdShowDebug;
import com.xm.ark.debug.InformationEdit;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The debug panel: one section for each {@link DebugModel} of the SDK (ad show tests, information
 * edits, log groups, ad sources), each item drawn by its kind (edit, switch, copy).
 */
public class DebugToolPageActivity extends Activity {

    /** String list extra: the ad source names that the ad-source section offers to switch off. */
    public static final String EXTRA_AD_SOURCES = "ad_sources";

    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);

        ArrayList<String> adSources = getIntent().getStringArrayListExtra(EXTRA_AD_SOURCES);
        for (DebugModel model : models(adSources)) {
            addModel(model);
        }
    }

    private List<DebugModel> models(List<String> adSources) {
        return Arrays.asList(AdShowDebug.create(this), InformationEdit.create(), ADLogPageDebug.create(),
                ADSourceInterceptDebug.create(adSources == null ? new ArrayList<>() : adSources));
    }

    private void addModel(DebugModel model) {
        TextView header = new TextView(this);
        header.setText(model.getTitle());
        header.setTextSize(18);
        content.addView(header);
        for (DebugModelItem item : model.getItems()) {
            if (item instanceof DebugModelItemEditFac.DebugModelItemEdit) {
                addEdit((DebugModelItemEditFac.DebugModelItemEdit) item);
            } else if (item instanceof DebugModelItemSwitchFac.DebugModelItemSwitch) {
                addSwitch((DebugModelItemSwitchFac.DebugModelItemSwitch) item);
            } else if (item instanceof DebugModelItemCopyFac.DebugModelItemCopy) {
                addCopy((DebugModelItemCopyFac.DebugModelItemCopy) item);
            }
        }
    }

    private LinearLayout row(String title) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(row);
        return row;
    }

    private void addEdit(final DebugModelItemEditFac.DebugModelItemEdit item) {
        final DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit edit = item.getSettingEdit();
        LinearLayout row = row(item.getTitle());
        final EditText input = new EditText(this);
        input.setHint(edit.editDialogTitleShow());
        input.setText(safeDefault(edit));
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(this);
        button.setText(edit.rightButtonShow());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean done = item.submit(DebugToolPageActivity.this, input.getText().toString());
                Toast.makeText(DebugToolPageActivity.this, String.valueOf(done), Toast.LENGTH_SHORT).show();
            }
        });
        row.addView(button);
    }

    private static String safeDefault(DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit edit) {
        try {
            return edit.defaultValue();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void addSwitch(final DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting = item.getSettingSwitch();
        LinearLayout row = row(item.getTitle());
        Switch toggle = new Switch(this);
        toggle.setChecked(setting.defaultValue());
        toggle.setEnabled(setting.canClick());
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.toggle(DebugToolPageActivity.this, isChecked);
            }
        });
        row.addView(toggle);
    }

    private void addCopy(final DebugModelItemCopyFac.DebugModelItemCopy item) {
        LinearLayout row = row(item.getTitle());
        TextView value = new TextView(this);
        try {
            value.setText(item.getSettingCopy().defaultValue());
        } catch (RuntimeException e) {
            value.setText(null);
        }
        row.addView(value);
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    item.copy(DebugToolPageActivity.this);
                } catch (RuntimeException e) {
                    Toast.makeText(DebugToolPageActivity.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
