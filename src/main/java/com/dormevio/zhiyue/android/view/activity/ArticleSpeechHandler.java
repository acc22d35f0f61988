/*
 * Handles "articleSpeech" by reading its argument aloud with one text-to-speech engine per
 * handler, created lazily and shut down in onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * JS action "articleSpeech": reads the text of arg 0 aloud.
 */
public class ArticleSpeechHandler extends JsAction {
	final Activity activity;
	TextToSpeech speech;

	public ArticleSpeechHandler(Activity activity) {
		super("articleSpeech", 1);
		this.activity = activity;
	}

	@Override
	public void execute() {
		final String text = getArg(0);
		if (StringUtils.isBlank(text))
			return;
		// Once the engine exists it is reused, and QUEUE_FLUSH cuts off any speech still playing.
		if (speech != null) {
			speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "article");
			return;
		}
		// The first text is spoken only from the init callback, after a SUCCESS status; if
		// initialisation fails, that text is not spoken.
		speech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS)
					speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "article");
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (speech != null)
			speech.shutdown();
	}
}
