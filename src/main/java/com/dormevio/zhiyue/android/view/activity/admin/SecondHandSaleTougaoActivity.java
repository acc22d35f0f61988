/*
 * Form for a second-hand sale post, built in code: title and description inputs above tappable
 * price, type and publish rows. onInit restores the draft from the intent, points the base class's
 * draft fields at it, builds the form and starts loading the types. Clicks are routed by view
 * identity. Publishing validates the input, stores the draft, starts DraftUploadService with the
 * draft as JSON and closes with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Posting goods for sale: title, description, price and type; publishing hands the draft to
 * the upload service and returns RESULT_OK.
 */
public class SecondHandSaleTougaoActivity extends BaseTougaoActivity implements View.OnClickListener {
    SecondHandTougaoDraft secondHandDraft;
    SecondHandTypeManager secondHandManager;
    TextView priceText;
    TextView typeText;
    LinearLayout form;
    private TextView publishButton;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The app is fetched before the type manager is created, because the manager needs its
        // model.
        app = ZhiyueApplication.getInstance();
        secondHandManager = new SecondHandTypeManager(app.getModel());
        try {
            // If the intent's string does not parse as this draft type, a new empty draft is used
            // instead.
            secondHandDraft = JsonUtils.fromJson(TougaoLauncher.getDraftId(getIntent()), SecondHandTougaoDraft.class);
        } catch (Exception e) {
            secondHandDraft = new SecondHandTougaoDraft();
        }
        // draft and originalDraft name the same object, so a change through one shows through the
        // other.
        draft = secondHandDraft;
        originalDraft = secondHandDraft;
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        titleEdit = new EditText(this);
        titleEdit.setHint("标题");
        contentEdit = new EditText(this);
        contentEdit.setHint("描述一下宝贝");
        // row appends to form in call order, so form must already exist here.
        priceText = row("价格");
        typeText = row("分类");
        typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        publishButton = row("发布");
        // Inserting at 0 and 1 puts the inputs above the rows added earlier, giving the order
        // title, description, price, type, publish.
        form.addView(titleEdit, 0);
        form.addView(contentEdit, 1);
        setContentView(form);
        loadTypes();
    }

    /**
     * Every row uses this activity as its click listener, so onClick must recognise each row
     * created here.
     */
    TextView row(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(30, 30, 30, 30);
        row.setOnClickListener(this);
        form.addView(row);
        return row;
    }

    /** Loads the categories of the draft's city for the type picker. */
    void loadTypes() {
        new AsyncQueryTask<Boolean>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = secondHandManager.getAllSecondHandTypes(secondHandDraft.getTarget());
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        if (v == priceText) {
            askPrice();
        } else if (v == typeText) {
            // A new type picker is built on every tap and anchored to the type row.
            new SecondHandTypeHost(this, new TypeSelectionListener(this)).show(typeText);
        } else if (v == publishButton) {
            prepareDraft();
        }
    }

    private void askPrice() {
        final EditText input = new EditText(this);
        // Opens a number keyboard that allows a decimal point, but the text is still parsed below.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(this).setTitle("价格").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String price = input.getText().toString().trim();
                        // Blank input changes nothing. "12.5" becomes 12.5 and goes to
                        // PriceInputListener, and text that is not a number keeps the old price.
                        if (StringUtils.isNotBlank(price)) {
                            try {
                                new PriceInputListener(SecondHandSaleTougaoActivity.this).onPriceInput(Double.parseDouble(price));
                            } catch (NumberFormatException e) {
                                // not a number, keep the previous price
                            }
                        }
                    }
                }).show();
    }

    @Override
    protected void prepareDraft() {
        // Invalid input leaves the screen open with nothing saved.
        if (!validateInput()) {
            return;
        }
        // Title and text are copied from the inputs right before saving.
        secondHandDraft.setTitle(titleEdit.getText().toString());
        secondHandDraft.setPostText(contentEdit.getText().toString());
        try {
            // The draft is saved locally before the upload service starts, and both steps sit in
            // one try.
            app.getDraftService().addOrUpdateDraft(secondHandDraft);
            // The service receives the draft as JSON, its class name for rebuilding it, and retry
            // set to false.
            startService(new Intent(this, DraftUploadService.class).putExtra("draft", JsonSerializer.toJson(secondHandDraft))
                    .putExtra("clazz", secondHandDraft.getClass().getName()).putExtra("retry", false));
        } catch (Exception e) {
            // On failure the message is shown and the screen stays open, so publishing can be
            // tried again.
            showMessage(e.getMessage());
            return;
        }
        // RESULT_OK tells the caller that the post is on its way.
        setResult(RESULT_OK);
        finish();
    }
}
