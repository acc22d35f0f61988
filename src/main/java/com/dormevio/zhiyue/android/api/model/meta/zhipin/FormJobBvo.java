/*
 * Serializable form data for a job posting, with one branch for part-time and one for full-time.
 * Each branch wraps a BenefitsBvo, a label plus a list of string values. Either branch may be null
 * when the source carries only one kind of job. PartBvo and FullBvo have the same shape.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;
import java.util.List;

public class FormJobBvo implements Serializable {
	PartBvo part;
	FullBvo full;

	public PartBvo getPart() {
		return part;
	}

	public void setPart(PartBvo part) {
		this.part = part;
	}

	public FullBvo getFull() {
		return full;
	}

	public void setFull(FullBvo full) {
		this.full = full;
	}

	/**
	 * One labelled group of options; values is held by reference and may be null or empty.
	 */
	public static class BenefitsBvo implements Serializable {
		String label;
		List<String> values;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public List<String> getValues() {
			return values;
		}

		public void setValues(List<String> values) {
			this.values = values;
		}
	}

	/**
	 * Benefits block used by the full branch.
	 */
	public static class FullBvo implements Serializable {
		BenefitsBvo benefits;

		public BenefitsBvo getBenefits() {
			return benefits;
		}

		public void setBenefits(BenefitsBvo benefits) {
			this.benefits = benefits;
		}
	}

	/**
	 * Benefits block for the part branch, with the same structure as FullBvo.
	 */
	public static class PartBvo implements Serializable {
		BenefitsBvo benefits;

		public BenefitsBvo getBenefits() {
			return benefits;
		}

		public void setBenefits(BenefitsBvo benefits) {
			this.benefits = benefits;
		}
	}
}
