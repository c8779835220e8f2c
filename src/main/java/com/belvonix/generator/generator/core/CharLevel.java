package com.belvonix.generator.generator.core;

/**
 * One variant of a model transition: the next character and its cumulative level.
 */
public class CharLevel
{
    private final char character;
    private final double level;

    public CharLevel(char character, double level)
    {
        this.character = character;
        this.level = level;
    }

    public char getChar()
    {
        return character;
    }

    public double getLevel()
    {
        return level;
    }
}
