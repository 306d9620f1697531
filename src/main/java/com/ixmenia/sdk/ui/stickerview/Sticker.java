package com.ixmenia.sdk.ui.stickerview;

// SKELETON: to be written.
public abstract class Sticker {
}
