/*
 * Shared base for screens that edit a submission draft (TougaoDraft), holding the title, content,
 * image grid and contact widgets that subclasses bind, and validating, comparing and sending on
 * the draft. Subclasses fill the draft in prepareDraft, which btnActionHeaderRight0 calls before
 * reading the draft's target, issue id and entry. Picker results arrive in onActivityResult, which
 * feeds the image adapter built by setupAdapter or setupAdapterWithType and copies its images into
 * the draft, or passes contact edits to updateContact. hasChanges compares draft against
 * originalDraft, so both must be set before it runs.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageAdapter;
import com.dormevio.zhiyue.android.view.activity.ImageGridAdapter;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.widget.SwitchButton;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

public abstract class BaseTougaoActivity extends FrameActivity {

    /**
     * 最多可选的图片数
     */
    public int maxImageCount = 9;

    /**
     * 每个图片的大小
     */
    public static final int imageWidth = DisplayUtils.dp2px(
            ZhiyueApplication.getInstance(), 60);
    /**
     * Both sizes are 60dp converted to pixels once, when the class first loads, through the
     * application instance; they are the cell width and height given to the image adapter.
     */
    public static final int imageHeight = DisplayUtils.dp2px(
            ZhiyueApplication.getInstance(), 60);

    protected ImageAdapter imageAdapter;

    /**
     * Baseline for hasChanges; draft holds the edited state that is compared against it.
     */
    protected TougaoDraft originalDraft;
    protected EditText titleEdit;
    protected EditText contentEdit;
    protected GridView imageGrid;
    protected TextView titleLabel;
    protected VerticalScrollView scrollView;
    protected TextView contentLabel;
    protected ViewGroup contactLayout;
    protected SwitchButton contactSwitch;
    protected TextView contactButton;
    public ZhiyueApplication app;
    /**
     * Last contact values given to updateContact, stored in every branch it takes.
     */
    protected String name;
    protected String tel;
    protected String address;
    public TougaoDraft draft;

    /** Shown while the image grid loads (BaseTougaoLoadingListener). */
    protected View progressView;

    /**
     * prepareDraft runs first so the draft read below reflects the form; binded stays false when
     * no user is present, and the issue id is sent instead of the target whenever the target is
     * blank.
     */
    public void btnActionHeaderRight0(View view) {

        prepareDraft();

        boolean binded = false;
        if (app.getModelDelegate().getUser() != null)
            binded = app.getModelDelegate().getUser().isBinded();

        String tempInfo = StringUtils.isNotBlank(draft.getTarget()) ? draft
                .getTarget() : draft.getIssueId();

        new ArticleLinkHandler(app).handle(binded,
                draft.getEntry(), tempInfo);
    }

    protected abstract void prepareDraft();

    /**
     * Builds the adapter with the values 1 and 2, the same request codes onActivityResult routes
     * back to it, and attaches a loading listener, which setupAdapterWithType does not.
     */
    protected void setupAdapter(final ImageGridAdapter.ImageGridListener listener) {
        imageAdapter = new ImageGridAdapter(getActivity(), imageGrid,
                maxImageCount, imageWidth, imageHeight, false,
                1,
                2);


        ((ImageGridAdapter) imageAdapter)
                .setLoadingListener(new BaseTougaoLoadingListener(this));

        ((ImageGridAdapter) imageAdapter).setImageGridListener(listener);
    }

    protected void setupAdapterWithType(final ImageGridAdapter.ImageGridListener listener, String clipId) {

        // Stays IMAGE when there is no clip list or clipId matches no clip; only a clip whose
        // getIsVideoClip() is 1 selects VIDEO.
        ImageDraftImpl.TYPE type = ImageDraftImpl.TYPE.IMAGE;

        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
        if (clips != null) {
            ClipMeta clipMeta = clips.getClip(clipId);
            if (clipMeta != null) {
                type = (clipMeta.getIsVideoClip() == 1) ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
            }
        }
        imageAdapter = new ImageGridAdapter(getActivity(), imageGrid,
                maxImageCount, imageWidth, imageHeight, false,
                1,
                2,
                type);
        ((ImageGridAdapter) imageAdapter).setImageGridListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request code, returns focus to the content field and hides
        // the soft keyboard.
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        IntentUtils.hideSoftInput(scrollView, getApplicationContext(), true);

        if (requestCode == 2
                || requestCode == 1) {

            if (requestCode == 2
                    && resultCode == RESULT_OK) {
                imageAdapter.setPending(false);
            }
            imageAdapter.onActivityResult(requestCode, resultCode, data);
            imageAdapter.refresh();

            // The draft may not exist yet when an image result arrives, so it is created here; its
            // image list is then replaced by the adapter's current one.
            if (draft == null)
                draft = new TougaoDraft();
            draft.setImages(imageAdapter.getImageInfos());

        } else if (requestCode == 5 && data != null) {
            // Code 5 carries the contact editor's answer; a result with null data is ignored.
            boolean needContact = TougaoContactEditActivity
                    .getNeedContact(data);
            String name = TougaoContactEditActivity.getContactName(data);
            String address = TougaoContactEditActivity.getContactAddress(data);
            String tel = TougaoContactEditActivity.getContactTel(data);
            updateContact(needContact, name, address, tel);
        }
    }

    /**
     * Checks run in order and only the first failure is shown: blank title, trimmed title over 60
     * chars, blank content with no images, content over 10000 chars. For example, title "Hi" with
     * empty content and one image passes.
     */
    protected boolean validateInput() {
        String title = titleEdit.getText().toString().trim();

        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            showMessage("标题为空");
        } else if (title.length() > 60) {
            showMessage("标题长度不能大于60个字");
        } else if (StringUtils.isBlank(content) && imageAdapter.isEmpty()) {
            showMessage("内容为空");
        } else if (StringUtils.isNotBlank(content) && content.length() > 10000) {
            showMessage("内容长度不能大于1万字");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 0 when no contact phone is attached, 1 after updateContact accepts a contact with a
     * non-blank tel.
     */
    int contactMode = 0;

    protected void updateContact(boolean needContact, String name,
                                 String address, String tel) {

        // Three outcomes: not wanted, wanted with a blank tel, or wanted with a tel. Only the last
        // sets mode 1, turns the switch on and gives the row BaseContactEditClickListener; the
        // first gives the row ContactClickListener, and the second leaves the row's listener as it
        // was.
        if (!needContact) {
            contactMode = 0;
            if (contactLayout != null) {
                contactLayout
                        .setOnClickListener(new ContactClickListener(this));
            }

            if (contactSwitch != null && contactSwitch.isChecked())
                contactSwitch.setChecked(false);

        } else if (StringUtils.isBlank(tel)) {
            contactMode = 0;
            if (contactSwitch != null)
                contactSwitch.setChecked(false);

        } else {
            contactMode = 1;
            if (needContact && contactSwitch != null
                    && !contactSwitch.isChecked())
                contactSwitch.setChecked(true);

            if (contactLayout != null) {
                contactLayout
                        .setOnClickListener(new BaseContactEditClickListener(
                                this));
            }
        }

        // Stored in every branch, including those that leave contactMode at 0.
        this.name = name;
        this.tel = tel;
        this.address = address;

        if (contactButton != null) {
            // The label depends only on tel: 修改 when one is set, 添加 otherwise.
            if (StringUtils.isNotBlank(tel))
                contactButton.setText("修改");
            else
                contactButton.setText("添加");
        }
    }

    /**
     * 草稿有变化吗
     */
    protected boolean hasChanges() {
        // Both drafts must be non-null. Title and text are compared first, then contact presence
        // and each contact field, then item link presence and URL, then images.
        if (!StringUtils.equals(originalDraft.getTitle(), draft.getTitle())) {
            return true;
        } else if (!StringUtils.equals(originalDraft.getPostText(),
                draft.getPostText())) {
            return true;
        } else if (originalDraft.getContact() == null && draft.getContact() != null) {
            return true;
        } else if (originalDraft.getContact() != null && draft.getContact() == null) {
            return true;
        } else if (originalDraft.getContact() != null && draft.getContact() != null) {
            if (!StringUtils.equals(originalDraft.getContact().getName(), draft
                    .getContact().getName())) {
                return true;
            } else if (!StringUtils.equals(originalDraft.getContact()
                    .getAddress(), draft.getContact().getAddress())) {
                return true;
            } else if (!StringUtils.equals(originalDraft.getContact()
                    .getPhone(), draft.getContact().getPhone())) {
                return true;
            }
        }

        if (originalDraft.getItemLink() == null && draft.getItemLink() != null) {
            return true;
        } else if (originalDraft.getItemLink() != null && draft.getItemLink() == null) {
            return true;
        } else if (originalDraft.getItemLink() != null && draft.getItemLink() != null) {
            if (!StringUtils.equals(originalDraft.getItemLink().getLinkUrl(), draft.getItemLink().getLinkUrl())) {
                return true;
            }
        }

        if (originalDraft.getImages() == null && draft.getImages() != null
                && draft.getImages().size() > 0) {
            return true;
        } else if (originalDraft.getImages() != null && draft.getImages() == null
                && originalDraft.getImages().size() > 0)
            return true;

        // With equal non-empty image counts, any draft image whose path contains "/" counts as a
        // change; e.g. two images on each side where one draft path is "/sdcard/a.jpg" returns
        // true even if the originals match. Zero images on one side and null on the other is no
        // change.
        if (originalDraft.getImages() != null && draft.getImages() != null) {
            if (originalDraft.getImages().size() != draft.getImages().size()) {
                return true;

            } else if (originalDraft.getImages().size() > 0 && draft.getImages().size() > 0) {
                for (ImageDraftImpl image : draft.getImages()) {
                    if (image.getPath().contains("/")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 手动跳转上一页 <br/>
     * 内部处理
     */
    protected void back() {
        // Calls FrameActivity.finish directly, skipping this class's finish override.
        super.finish();
    }

    @Override
    public void finish() {
        // 如果登录用户匿名，则直接返回到上一页
        if (ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous()) {
            // back() is protected, so a subclass override decides what anonymous users get;
            // without one, both branches end in the same super.finish().
            back();
        } else {
            super.finish();
        }
    }

    /** Shows or hides the header row of the screen, where its layout has one. */
    protected void setTitleBarVisible(boolean visible) {
        View header = findViewById(R.id.header);
        if (header != null) {
            header.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
