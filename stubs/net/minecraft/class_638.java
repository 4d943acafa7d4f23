// Stand-in for Minecraft's ClientWorld (class_638): a type only.
package net.minecraft;

public class class_638 {
}
