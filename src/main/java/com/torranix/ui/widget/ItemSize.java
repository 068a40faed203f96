/*
 * Size options for items; medium is the only value.
 */
package com.torranix.ui.widget;

public enum ItemSize {
	medium
}
