// Stand-in for Minecraft's TextRenderer: the stand-in draws no glyphs, only records text in class_332.
package net.minecraft;

public class class_327 {}
