/*
 * Kind value that PageRequestCallback passes on to showMediaList with each page.
 */
package com.torranix.ui;

public enum PageKind {
	anotherClass, anotherPage
}
